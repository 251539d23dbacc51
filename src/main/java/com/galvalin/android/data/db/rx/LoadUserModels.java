package com.galvalin.android.data.db.rx;

import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.core.HomeContent;
import com.galvalin.android.data.models.core.InProgressSyllabus;
import com.galvalin.android.data.models.core.TrackMembership;

import java.util.List;

import net.evnelor.ply.Ply;

import rx.functions.Func1;

/**
 * RX action for loading all user relationship models
 */
public class LoadUserModels implements Func1<User, User> {
    /**
     * Fill in all the user relationship models.
     * @param user the user to populate relationship models
     * @return the same user queried. This makes the use of RX easier
     */
    @Override
    public User call(User user) {
        // theoretically we might not have a user
        if (user != null) {
            // Result ignored because it fills in user.badgeModels on the same object.
            new LoadUserBadges().call(user);
            user.inProgressSyllabi = Ply.queryFor(InProgressSyllabus.class)
                    .eql("user_id", user.remoteId)
                    .find();
            // Newest first with limit 1, so at most the latest membership is read.
            List<TrackMembership> trackMemberships = Ply.queryFor(TrackMembership.class)
                    .orderBy("created_at DESC")
                    .eql("syllabus_id", user.remoteId).limit("1")
                    .find();
            // With no rows, currentTrackMembership keeps whatever value it already had.
            if (trackMemberships.size() > 0) {
                user.currentTrackMembership = trackMemberships.get(0);
            }
            user.homeContents = Ply.queryFor(HomeContent.class)
                    .eql("user_id", user.remoteId).find();
        }
        // A null user is passed through as null so the RX chain continues.
        return user;
    }
}
