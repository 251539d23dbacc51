/*
 * Turns an HTML string into a styled Spanned through regex clean-ups, a Jsoup parse and
 * re-serialisation of the body, then Html.fromHtml with a custom tag handler. Any exception,
 * including one from a null html, is logged and yields null.
 */
package com.galvalin.android.util;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import org.jsoup.Jsoup;

import timber.log.Timber;

public class HtmlHelper{
    public static Spanned fromHtml(Context context, String html){
        Spanned spanned = null;
        try{
            String cleanedHtml = html.replaceAll("<!--", "&lt;!--").replaceAll("-->", "--&gt;"); // Escape comments
            // Unwrap paragraphs inside list items
            cleanedHtml = cleanedHtml.replaceAll("<li>\\s*<p>", "<li>").replaceAll("</p>\\s*</li>", "</li>");
            // Line breaks become blank lines
            cleanedHtml = cleanedHtml.replaceAll("<br/?>", "<br><br>");
            // Jsoup wraps the fragment in a full document; taking body().html() keeps only the
            // normalised inner markup.
            String bodyHtmlLessSuperfluousTags = Jsoup.parseBodyFragment(cleanedHtml).body().html();
            spanned = Html.fromHtml(bodyHtmlLessSuperfluousTags, null, new HtmlTagHandler(context));
        }catch (Exception e){
            Timber.e(e, "Error parsing html %s", html);
            e.printStackTrace();
        }
        return spanned;
    }
}
