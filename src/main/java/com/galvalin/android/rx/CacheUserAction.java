/*
 * Caches the emitted user in the static Treehouse.user field, and stores its remote id only when
 * both prefs and user are non-null; a null user clears the cached user.
 */
package com.galvalin.android.rx;

import com.galvalin.android.Treehouse;
import com.galvalin.android.data.models.User;
import com.galvalin.android.util.Prefs;

import rx.functions.Action1;

public class CacheUserAction implements Action1<User> {
	private final Prefs prefs;

	public CacheUserAction(Prefs prefs) {
		this.prefs = prefs;
	}

	@Override
	public void call(User user) {
		Treehouse.user = user;
		if (prefs != null && user != null)
			prefs.setUserId(user.remoteId);
	}
}
