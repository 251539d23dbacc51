/*
 * Receives the open and close callbacks that Html.fromHtml makes for tags it does not render, and
 * marks up the Editable being built. A stack of list counters follows the nesting of ul and ol.
 * Two start offsets remember where the current list item and code run began, so closing tags can
 * span exactly the text in between.
 */
package com.galvalin.android.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.BulletSpan;
import android.text.style.TypefaceSpan;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The tags Html.fromHtml leaves out: list items as bullets (or numbers in an ol), and code and
 * pre in the monospace font.
 */
public class HtmlTagHandler implements Html.TagHandler {
    private final Context context;
    /**
     * One entry per open list, innermost on top: 0 for a ul, or for an ol the number the next item
     * will show.
     */
    private final Deque<Integer> listNumbers = new ArrayDeque<>();
    /**
     * -1 means no code or pre run is open; itemStart uses -1 the same way for list items.
     */
    private int codeStart = -1;
    private int itemStart = -1;

    public HtmlTagHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("ul")) {
            if (opening) {
                listNumbers.push(0);
            } else if (!listNumbers.isEmpty()) {
                listNumbers.pop();
            }
        } else if (tag.equalsIgnoreCase("ol")) {
            if (opening) {
                listNumbers.push(1);
            } else if (!listNumbers.isEmpty()) {
                listNumbers.pop();
            }
        } else if (tag.equalsIgnoreCase("li")) {
            if (opening) {
                // Starts each item on its own line unless the output is empty or already ends with
                // a newline.
                if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                    output.append('\n');
                }
                // An li outside any list counts as unordered and gets a bullet.
                Integer number = listNumbers.isEmpty() ? 0 : listNumbers.peek();
                if (number > 0) {
                    // In an ol the number is written into the text and the counter advanced: the
                    // first item shows "1. " and the top entry becomes 2 for the next item.
                    output.append(number + ". ");
                    listNumbers.pop();
                    listNumbers.push(number + 1);
                }
                itemStart = output.length();
            } else {
                // Only unordered items get a BulletSpan, covering the item text from itemStart to
                // here; numbered items already carry their number.
                if (itemStart >= 0 && (listNumbers.isEmpty() || listNumbers.peek() == 0)) {
                    output.setSpan(new BulletSpan(), itemStart, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The trailing newline ends the item, so the next text or item starts on a fresh
                // line.
                output.append('\n');
                itemStart = -1;
            }
        } else if (tag.equalsIgnoreCase("code") || tag.equalsIgnoreCase("pre")) {
            if (opening) {
                codeStart = output.length();
            } else if (codeStart >= 0) {
                // Type 4 comes from TypefaceHelper's cache; the span covers everything written
                // since the matching open tag.
                Typeface mono = TypefaceHelper.get(context, 4);
                output.setSpan(new TypefaceSpan(mono), codeStart, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                codeStart = -1;
            }
        }
    }
}
