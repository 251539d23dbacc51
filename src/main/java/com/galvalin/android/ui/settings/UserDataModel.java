/*
 * Chooses which store observable supplies the user: the first call returns store.user(), and every
 * later call returns store.getOrLoadUser(), replacing the field each time.
 */
package com.galvalin.android.ui.settings;

import android.support.annotation.NonNull;

import com.galvalin.android.data.db.Store;
import com.galvalin.android.data.models.User;

import rx.Observable;

public class UserDataModel implements IUserDataModel {

    private Observable<User> userObservable = null;

    @NonNull
    public Observable<User> getUserObservable(Store store) {
        if( userObservable == null ) {
            userObservable = store.user();
        } else {
            userObservable = store.getOrLoadUser();
        }

        return userObservable;
    }
}
