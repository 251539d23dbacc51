/*
 * Holds the current user as LiveData so it outlives fragment recreation. loadUser creates a single
 * UserDataModel the first time it is called and subscribes to its observable, writing every
 * emitted user into liveUser. getUser exposes that same LiveData to observers.
 */
package com.galvalin.android.ui.settings;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.galvalin.android.data.db.Store;
import com.galvalin.android.data.models.User;

import rx.functions.Action1;

public class SettingsViewModel extends ViewModel {

    private final MutableLiveData<User> liveUser = new MutableLiveData<>();
    private UserDataModel dataModel = null;

    public void loadUser(Store store) {
        if( dataModel == null) {
            dataModel = new UserDataModel();
        }

        dataModel.getUserObservable(store).subscribe(new Action1<User>() {
            @Override
            public void call(User user) {
                // setValue must run on the main thread; no scheduler is applied here, so this
                // depends on the store observable emitting there.
                liveUser.setValue(user);
            }
        });
    }

    public MutableLiveData<User> getUser() {
        return liveUser;
    }

}
