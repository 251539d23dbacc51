/*
 * Shows Syllabus items as content cards, tinting each card with its primary topic's color when one
 * is set.
 */
package com.galvalin.android.ui.bookmarks;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalin.android.R;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.ui.base.adapters.BindableListAdapter;
import com.galvalin.android.ui.views.ContentCardView;

import java.util.List;

public class BookmarkAdapter extends BindableListAdapter<Syllabus> {

    /**
     * The given list is assigned directly to the inherited items field, so the adapter shows that
     * same list object.
     */
    public BookmarkAdapter(Context context, List<Syllabus> syllabi) {
        super(context);
        items = syllabi;
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        return inflater.inflate(R.layout.view_content_card, container, false);
    }

    @Override
    public void bindView(Syllabus item, int position, View view) {
        // A missing primary topic and an empty color string both fall back to passing null as the
        // color. The trailing true is passed in every case.
        if (item.primaryTopic() != null && !TextUtils.isEmpty(item.primaryTopic().colorHex)) {
            ((ContentCardView)view).bindTo(item, item.primaryTopic().colorHex, true);
        } else {
            ((ContentCardView)view).bindTo(item, null, true);
        }
    }
}
