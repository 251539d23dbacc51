/*
 * Holds the library's topics as LiveData that outlives configuration changes. loadTopics
 * subscribes to the store's topic query and posts each emitted list, and postValue lets that
 * happen from any thread.
 */
package com.galvalin.android.ui.library;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.galvalin.android.data.db.Store;
import com.galvalin.android.data.models.core.Topic;

import java.util.List;

import rx.functions.Action1;

public class LibraryViewModel extends ViewModel {

    private final MutableLiveData<List<Topic>> topics = new MutableLiveData<>();

    public void loadTopics(Store store) {
        store.loadTopics()
                .subscribe(new Action1<List<Topic>>() {
                    @Override
                    public void call(List<Topic> resultTopics) {
                        topics.postValue(resultTopics);
                    }
                });
    }

    public MutableLiveData<List<Topic>> getTopics() {
        return topics;
    }
}
