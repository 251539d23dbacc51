/*
 * Maps a syllabus list to a new list with one ContentPresenter per syllabus, in the same order; an
 * empty input yields an empty list.
 */
package com.galvalin.android.rx;

import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.presenters.ContentPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class SyllabiToContentPresenters implements Func1<List<Syllabus>, List<ContentPresenter>> {
	@Override
	public List<ContentPresenter> call(List<Syllabus> syllabi) {
		List<ContentPresenter> contentPresenters = new ArrayList<>();
		for (Syllabus syllabus : syllabi) {
			contentPresenters.add(new ContentPresenter(syllabus));
		}
		return contentPresenters;
	}
}
