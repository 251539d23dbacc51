/*
 * Replaces the user's badge list with the Badge rows joined to that user's UserBadge rows, newest
 * earned first, and returns the same user so it can sit in an Rx map.
 */
package com.galvalin.android.data.db.rx;

import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.core.Badge;
import com.galvalin.android.data.models.core.UserBadge;

import net.evnelor.ply.Ply;

import rx.functions.Func1;

/**
 * A loader that joins all the user's badges in a single query.
 */
public class LoadUserBadges implements Func1<User, User> {
    @Override
    public User call(User user) {
        user.badgeModels = Ply.queryFor(Badge.class)
                .innerJoin(Badge.class, UserBadge.class, "badge_id",
                        "remote_id")
                .orderBy("earned_on DESC")
                .eql("user_id", user.remoteId)
                .find();
        return user;
    }
}
