/*
 * Pairs a view that receives the loaded user and track list with a presenter that starts the
 * loading.
 */
package com.galvalin.android.ui.changeTrack;

import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.core.Track;
import com.galvalin.android.ui.base.BaseView;

import java.util.List;

public interface ChangeTrackContract {
    interface View extends BaseView {
        void onTracksLoaded(User user, List<Track> tracks);
    }
    interface Presenter {
        void loadTracks();
    }
}
