/*
 * Keeps the current user and the home syllabus list in LiveData so they outlive the fragment that
 * observes them. loadUser creates the user data model on first use and publishes each user it
 * emits. loadSyllabi fetches home contents for that user from the store on an IO thread and
 * publishes the result on the main thread.
 */
package com.galvalin.android.ui.bookmarks;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.galvalin.android.data.db.Store;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.rx.NetworkAction;
import com.galvalin.android.ui.base.BaseView;
import com.galvalin.android.ui.settings.UserDataModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BookmarksViewModel extends ViewModel {
    private final MutableLiveData<User> liveUser = new MutableLiveData<>();

    private UserDataModel dataModel = null;

    private final MutableLiveData<List<Syllabus>> liveSyllabi = new MutableLiveData<>();

    /**
     * The data model is created once and reused, so both loaders share the same instance.
     */
    public void loadUser(Store store) {
        if (dataModel == null) {
            dataModel = new UserDataModel();
        }

        // LiveData.setValue must run on the main thread, so this relies on the user observable
        // emitting there, since no observeOn is applied.
        dataModel.getUserObservable(store).subscribe(new Action1<User>() {
            @Override
            public void call(User user) {
                liveUser.setValue(user);
            }
        });
    }

    /**
     * Requires loadUser to have been called first, since dataModel is only set there. Each call
     * starts a new subscription, and the view is handed to NetworkAction together with the success
     * callback.
     */
    public void loadSyllabi(Store store, BaseView view) {
        store.homeContents(dataModel.getUserObservable(store))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetworkAction<List<Syllabus>>(view) {
                    @Override
                    public void call(List<Syllabus> result) {
                        liveSyllabi.setValue(result);
                    }
                });
    }

    public MutableLiveData<User> getUser() {
        return liveUser;
    }

    public MutableLiveData<List<Syllabus>> getSyllabi() {
        return liveSyllabi;
    }
}
