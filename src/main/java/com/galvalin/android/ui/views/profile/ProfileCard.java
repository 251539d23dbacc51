/*
 * Base for profile cards: a LinearLayout created from XML attributes, where each subclass fills
 * itself from a User in bindTo.
 */
package com.galvalin.android.ui.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galvalin.android.data.models.User;

public abstract class ProfileCard extends LinearLayout {

	public ProfileCard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public abstract void bindTo(User user);
	
}
