/*
 * Returns a new list of the syllabi whose androidMinimumVersion is at most 52, in input order,
 * leaving the input unchanged; for versions 40, 52 and 60, the first two are kept.
 */
package com.galvalin.android.rx;

import com.galvalin.android.data.models.core.Syllabus;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class SupportedSyllabi implements Func1<List<Syllabus>, List<Syllabus>> {
	@Override
	public List<Syllabus> call(List<Syllabus> syllabuses) {
		List<Syllabus> supportedSyllabi = new ArrayList<>();
		for (int index = 0; index < syllabuses.size(); index++) {
			Syllabus syllabus = syllabuses.get(index);
			// Keep only syllabi this app version can show
			if (syllabus.androidMinimumVersion <= 52) {
				supportedSyllabi.add(syllabus);
			}
		}
		return supportedSyllabi;
	}
}
