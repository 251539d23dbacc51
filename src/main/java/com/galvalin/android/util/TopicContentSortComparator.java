/*
 * Sorts a topic's content presenters by publish time, newest first.
 */
package com.galvalin.android.util;

import com.galvalin.android.data.models.presenters.ContentPresenter;

import java.util.Comparator;

/**
 * Orders a topic's courses and workshops newest first, by when they were published.
 */
public class TopicContentSortComparator implements Comparator<ContentPresenter> {
    @Override
    public int compare(ContentPresenter lhs, ContentPresenter rhs) {
        // The arguments are swapped to sort descending, so 2000 comes before 1000; Long.compare
        // avoids the overflow a subtraction cast to int could give.
        return Long.compare(rhs.publishedAtInMillis(), lhs.publishedAtInMillis());
    }
}
