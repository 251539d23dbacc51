/*
 * Lists tracks and binds every row to both its track and the user's current track membership,
 * which all rows share.
 */
package com.galvalin.android.ui.changeTrack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalin.android.R;
import com.galvalin.android.data.models.core.Track;
import com.galvalin.android.data.models.core.TrackMembership;
import com.galvalin.android.ui.base.adapters.BindableListAdapter;
import com.galvalin.android.ui.views.ChangeTrackView;

import java.util.List;

public class ChangeTrackAdapter extends BindableListAdapter<Track> {

    private TrackMembership membership;

    public ChangeTrackAdapter(Context context) {
        super(context);
    }

    /**
     * The membership is set before the items are replaced, so any rows bound as a result of the
     * replacement already see the new membership. It may be null and is passed on as it is.
     */
    public void replaceWith(TrackMembership membership, List<Track> items) {
        this.membership = membership;
        super.replaceWith(items);
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        return inflater.inflate(R.layout.view_change_track, container, false);
    }

    /**
     * Every row receives the same membership object alongside its own track.
     */
    @Override
    public void bindView(Track item, int position, View view) {
        ((ChangeTrackView)view).bindTo(membership, item);
    }
}
