/*
 * Plain holder for source and content strings plus an isCommand flag that defaults to false.
 */
package com.galvalin.android.data.models.misc;

public class CodeFile {
    public String source;
    public String content;
    public boolean isCommand = false;
}
