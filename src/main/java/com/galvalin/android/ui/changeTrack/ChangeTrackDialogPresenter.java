/*
 * Sorts a selected track into one of three cases against the user's current membership: no track
 * joined, a different track, or the current one, by comparing track ids.
 */
package com.galvalin.android.ui.changeTrack;

import com.galvalin.android.data.models.core.Track;
import com.galvalin.android.data.models.core.TrackMembership;

public class ChangeTrackDialogPresenter {

    private TrackMembership membership;
    private long trackId;
    private String trackTitle;

    /**
     * Only the track's id and title are kept, so later changes to the Track object do not change
     * the answers.
     */
    public ChangeTrackDialogPresenter(TrackMembership membership, Track track) {
        this.membership = membership;
        this.trackId = track.remoteId;
        this.trackTitle = track.title;
    }

    /**
     * With a null membership both of the other checks return false, so exactly one of the three
     * checks is true in any state.
     */
    public boolean hasNotJoinedTrack() {
        return membership == null;
    }

    public boolean selectedTrackOtherThanCurrent() {
        return membership != null && membership.trackId != trackId;
    }

    public boolean isCurrentTrack() {
        return membership != null && membership.trackId == trackId;
    }

    public String title() {
        return trackTitle;
    }

    public long trackId() {
        return trackId;
    }
}
