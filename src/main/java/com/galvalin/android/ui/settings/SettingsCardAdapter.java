/*
 * Supplies a list with two profile cards for one user: a student card at position 0 and an
 * information card at position 1. setUser stores the user and asks the list to redraw. newView
 * picks the layout by position, and bindView hands the stored user to whichever card was inflated.
 * Until setUser has been given a non-null user, the cards are created but left unbound.
 */
package com.galvalin.android.ui.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalin.android.R;
import com.galvalin.android.data.models.User;
import com.galvalin.android.ui.base.adapters.BindableListAdapter;
import com.galvalin.android.ui.views.SettingsInformationCard;
import com.galvalin.android.ui.views.SettingsStudentCard;
import com.galvalin.android.ui.views.profile.ProfileCard;

public class SettingsCardAdapter  extends BindableListAdapter {

    public static final int SUMMARY_CARD_INDEX = 0;
    public static final int POINTS_CARD_INDEX = 1;

    private User user;

    public SettingsCardAdapter(Context context) {
        super(context);
    }

    public void setUser(User user) {
        this.user = user;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Fixed at two, matching the two index constants that newView handles.
        return 2;
    }

    @Override
    public Object getItem(int position) {
        // There are no backing items, because the cards read the user field instead; bindView
        // ignores its item argument.
        return null;
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        ProfileCard view = null;

        switch (position) {
            case SUMMARY_CARD_INDEX:
                view =  (SettingsStudentCard) inflater.inflate(R.layout.view_settings_student_card, null);
                break;

            case POINTS_CARD_INDEX:
                view = (SettingsInformationCard) inflater.inflate(R.layout.view_settings_information_card, null);
                break;
        }

        // Any position other than the two constants leaves view null, and bindView skips a null
        // view.
        return view;
    }

    @Override
    public void bindView(Object item, int position, View view) {
        if(view != null && user != null) {
            ProfileCard card = (ProfileCard) view;
            card.bindTo(user);
        }
    }

}
