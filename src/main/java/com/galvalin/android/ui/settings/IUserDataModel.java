/*
 * Empty interface that UserDataModel implements; it declares no methods.
 */
package com.galvalin.android.ui.settings;

public interface IUserDataModel {
}
