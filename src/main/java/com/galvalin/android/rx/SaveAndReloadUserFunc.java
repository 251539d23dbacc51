/*
 * Persists a freshly fetched user with its related models and replaces it with the copy the store
 * loads back. Saving runs synchronously inside call, so it has finished before the returned
 * Observable is subscribed.
 */
package com.galvalin.android.rx;

import com.galvalin.android.Treehouse;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.data.db.rx.SaveModelsAction;
import com.galvalin.android.data.db.rx.UserModelsForSave;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.core.HomeContent;
import com.galvalin.android.data.models.core.InProgressSyllabus;
import com.galvalin.android.data.models.core.TrackMembership;
import com.galvalin.android.data.models.core.UserBadge;

import rx.Observable;
import rx.functions.Func1;

public class SaveAndReloadUserFunc implements Func1<User, Observable<User>> {

	private final Store store;

	public SaveAndReloadUserFunc(Store store) {
		this.store = store;
	}

	@Override
	public Observable<User> call(User user) {
		// Clears the cached user before the store's user id changes; user must be non-null, since
		// its remoteId is read next.
		Treehouse.user = null;
		store.setUserId(user.remoteId);
		new SaveModelsAction().call(new UserModelsForSave().call(user), HomeContent.class, InProgressSyllabus.class,
			UserBadge.class, TrackMembership.class);
		return store.loadUser();
	}
}
