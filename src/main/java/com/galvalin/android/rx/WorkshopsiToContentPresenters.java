/*
 * Maps a workshop list to a new list with one ContentPresenter per workshop, keeping input order;
 * an empty list gives an empty result.
 */
package com.galvalin.android.rx;

import com.galvalin.android.data.models.core.Workshop;
import com.galvalin.android.data.models.presenters.ContentPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class WorkshopsiToContentPresenters implements Func1<List<Workshop>, List<ContentPresenter>> {
	@Override
	public List<ContentPresenter> call(List<Workshop> workshops) {
		List<ContentPresenter> contentPresenters = new ArrayList<>();
		for (Workshop workshop : workshops) {
			contentPresenters.add(new ContentPresenter(workshop));
		}
		return contentPresenters;
	}
}
