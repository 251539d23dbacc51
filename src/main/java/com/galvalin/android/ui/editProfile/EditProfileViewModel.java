/*
 * Holds the edit-profile user across configuration changes. loadUser creates the UserDataModel
 * once and pushes each user its observable emits into liveUser with setValue, which LiveData
 * allows only on the main thread. tempUser is kept apart: the fragment stores the user it bound
 * there and reads it back after recreation.
 */
package com.galvalin.android.ui.editProfile;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.galvalin.android.data.db.Store;
import com.galvalin.android.data.models.User;
import com.galvalin.android.ui.settings.UserDataModel;

import rx.functions.Action1;

public class EditProfileViewModel extends ViewModel {
    private final MutableLiveData<User> liveUser = new MutableLiveData<>();
    private User tempUser = null;
    public UserDataModel dataModel = null;

    public void loadUser(Store store) {
        if(dataModel == null) {
            dataModel = new UserDataModel();
        }

        dataModel.getUserObservable(store).subscribe(new Action1<User>() {
            @Override public void call(User user) {
                liveUser.setValue(user);
            }
        });
    }

    public User getTempUser() {
        return tempUser;
    }

    public void setTempUser(User tempUser) {
        this.tempUser = tempUser;
    }

    public MutableLiveData<User> getUser() {
        return liveUser;
    }
}
