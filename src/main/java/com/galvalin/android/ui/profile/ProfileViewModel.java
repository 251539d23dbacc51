/*
 * Loads the user from a Store through UserDataModel's observable. It publishes each emitted user
 * into LiveData that the profile screen observes. The data model is created on the first load and
 * reused for every later load.
 */
package com.galvalin.android.ui.profile;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.galvalin.android.data.db.Store;
import com.galvalin.android.data.models.User;
import com.galvalin.android.ui.settings.UserDataModel;

import rx.functions.Action1;

public class ProfileViewModel extends ViewModel {

    private final MutableLiveData<User> liveUser = new MutableLiveData<>();

    private UserDataModel dataModel = null;

    /**
     * Each call subscribes again, so each emission from any subscription is pushed to the same
     * liveUser.
     */
    public void loadUser(final Store store) {
        if (dataModel == null) {
            dataModel = new UserDataModel();
        }

        dataModel.getUserObservable(store)
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        // postValue can be called from any thread, and it delivers the value to
                        // observers on the main thread.
                        liveUser.postValue(user);
                    }
                });

    }

    public MutableLiveData<User> getUser() {
        return liveUser;
    }
}
