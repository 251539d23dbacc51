/*
 * Feeds the library's draggable list with topic cards, each item a pair of a stable id and its
 * Topic. The full list given to the constructor is kept as the source for filtering, while the
 * list on screen comes from setItemList and is replaced by each filter result. Binding draws a
 * card in the topic's colour and tags the item view with its topic. A click or long click reads
 * that tag back to open TopicActivity for the topic.
 */
package com.galvalin.android.ui.library;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galvalin.android.R;
import com.galvalin.android.data.models.core.Topic;
import com.galvalin.android.ui.topic.TopicActivity;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

public class LibraryCardAdapter extends DragItemAdapter<Pair<Long, Topic>, LibraryCardAdapter.ViewHolder> implements Filterable {

    private int mLayoutId;
    private int mGrabHandleId;
    private Context ctx;
    private TopicFilter topicFilter;
    private ArrayList<Pair<Long, Topic>> untouchedList;

    public LibraryCardAdapter(Context ctx, boolean dragOnLongPress, ArrayList<Pair<Long, Topic>> items,
                              @IdRes int grabHandleId, int layoutId) {
        super(dragOnLongPress);
        mLayoutId = layoutId;
        this.ctx = ctx;
        // Stable ids come from each pair's first value, so a card keeps its id while it is dragged
        // or while filtering moves it to another position.
        setHasStableIds(true);
        mGrabHandleId = grabHandleId;
        // The original list is kept apart from the displayed one, so clearing the search can
        // restore every topic.
        untouchedList = items;
        setItemList(items);
    }

    @Override
    public LibraryCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(mLayoutId, parent, false);
        return new LibraryCardAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LibraryCardAdapter.ViewHolder holder, int position) {
        // The parent bind keeps the library's drag handling for this holder. The tag set below is
        // what openTopic reads on a click.
        super.onBindViewHolder(holder, position);
        Topic topic = mItemList.get(position).second;
        holder.bindTo(topic);
        holder.itemView.setTag(topic);
    }

    @Override
    public long getItemId(int position) {
        return mItemList.get(position).first;
    }

    public class ViewHolder extends DragItemAdapter.ViewHolder {
        @InjectView(R.id.card)
        LinearLayout card;

        @InjectView(R.id.topic_name)
        TextView topicName;

        public ViewHolder(final View itemView) {
            super(itemView, mGrabHandleId);
            ButterKnife.inject(this, itemView);
        }

        @Override
        public void onItemClicked(View view) {
            openTopic();
        }

        @Override
        public boolean onItemLongClicked(View view) {
            openTopic();
            return true;
        }

        private void openTopic() {
            // The topic comes from the tag set in onBindViewHolder, so it matches the holder's
            // current item. ctx must be an Activity for the cast and the transition call below.
            Topic topic = (Topic) itemView.getTag();
            Intent intent = new Intent(ctx, TopicActivity.class);
            intent.putExtra("treehouse.topic_id", topic.remoteId);
            intent.putExtra("treehouse.topic_name", topic.name);
            intent.putExtra("treehouse.topic_color", topic.colorHex);
            Activity activity = (Activity) ctx;
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay_in_place);
        }

        @TargetApi(16)
        public void bindTo(Topic topic) {
            topicName.setText(topic.name);
            GradientDrawable bg = new GradientDrawable();
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse, such as one without a leading #.
            bg.setColor(Color.parseColor(topic.colorHex));
            bg.setCornerRadius(ctx.getResources().getDimensionPixelSize(R.dimen.corner_radius));
            // setBackground exists only from API 16, so older devices fall back to
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                card.setBackground(bg);
            } else {
                card.setBackgroundDrawable(bg);
            }
        }
    }

    /**
     * Filter the Untouched list with the TextFilter
     */
    @Override
    public Filter getFilter() {
        // One filter is created lazily and reused for every query.
        if(topicFilter == null){
            topicFilter = new TopicFilter();
        }
        return topicFilter;
    }

    private class TopicFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // An empty query returns the untouched list itself. Otherwise each topic whose name
            // contains the query, ignoring case, is kept in its original order: the query "java"
            // keeps "JavaScript Basics" and "Intro to Java" but drops "Python".
            if (!TextUtils.isEmpty(constraint)) {
                ArrayList<Pair<Long, Topic>> tempList=new ArrayList<>();
                //ADD TOPIC TO TEMP ARRAY LIST
                for (Pair<Long, Topic> pair : untouchedList) {
                    if (pair.second.name.toLowerCase().contains(constraint.toString().toLowerCase())) {
                        tempList.add(pair);
                    }
                }
                filterResults.count = tempList.size();
                filterResults.values = tempList;
            } else {
                filterResults.count = untouchedList.size();
                filterResults.values = untouchedList;
            }
            return filterResults;
        }

        /**
         * publish results to the UI
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread and swaps the shown items for the filtered pairs, which keep
            // their original ids.
            setItemList((ArrayList) results.values);

        }
    }
}
