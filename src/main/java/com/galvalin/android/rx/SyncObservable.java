/*
 * Declares a public class with no members.
 */
package com.galvalin.android.rx;

public class SyncObservable {
}
