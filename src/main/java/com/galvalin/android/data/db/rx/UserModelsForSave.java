/*
 * Flattens a user into a save list with dependents first and the user last: badges, in-progress
 * syllabi, home contents, then the current membership's track syllabi and the membership when one
 * exists.
 */
package com.galvalin.android.data.db.rx;

import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.core.UserBadge;

import java.util.ArrayList;
import java.util.List;

import net.evnelor.ply.Model;

import rx.functions.Func1;

public class UserModelsForSave implements Func1<User, List<? extends Model>> {
    @Override
    public List<Model> call(User user) {
        List<Model> userModels = new ArrayList<>();

        // Assign each child the remote id of the parent
        for (UserBadge userBadge : user.userBadges) {
            // Only badges get the owner id stamped here; the other child lists are added as given.
            userBadge.userId = user.remoteId;
        }

        userModels.addAll(user.userBadges);
        userModels.addAll(user.inProgressSyllabi);
        userModels.addAll(user.homeContents);

        // the user may not have a current track membership
        if (user.currentTrackMembership != null) {
            userModels.addAll(user.currentTrackMembership.trackSyllabi);
            userModels.add(user.currentTrackMembership);
        }
        userModels.add(user);
        return userModels;
    }
}
