/*
 * Builds and shows a small popup menu, with a tooltip-style arrow added to an inflated layout,
 * placed just below an anchor view. The Store given at construction is used only by the account
 * entry, which loads the user before opening the membership dialog. The about entry opens its
 * dialog directly, and sign out dismisses the popup, logs out, starts the auth flow and finishes
 * the activity. Each call to showAnchoredToView builds a new PopupWindow, so the click listeners
 * close over that call's popup and activity.
 */
package com.galvalin.android.ui.widgets;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.galvalin.android.R;
import com.galvalin.android.Treehouse;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.data.models.User;
import com.galvalin.android.rx.AuthorizedAction;
import com.galvalin.android.ui.dialogs.AboutDialog;
import com.galvalin.android.ui.dialogs.MembershipDialog;
import com.galvalin.android.util.AccountHelper;

public class SettingsMenu {
    private final Store store;

    public SettingsMenu(Store store) {
        this.store = store;
    }

    public void showAnchoredToView(final Activity activity, View anchor) {
        final Resources resources = activity.getResources();
        final int width = resources.getDimensionPixelSize(R.dimen.settings_menu_width);
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Inflated with a null parent, so the root's own layout_ attributes are ignored and the
        // PopupWindow sizes it instead.
        LinearLayout customView = (LinearLayout) layoutInflater.inflate(R.layout.popup_settings_menu, null);

        final int arrowWidth = resources.getDimensionPixelSize(R.dimen.tooltip_arrow_width);
        final int arrowHeight = resources.getDimensionPixelSize(R.dimen.tooltip_arrow_height);
        ArrowView bubbleArrow = new ArrowView(activity, arrowWidth, arrowHeight);
        bubbleArrow.setViewDirection(THToolTip.Direction.BOTTOM_LEFT);
        bubbleArrow.setColor(resources.getColor(R.color.popup_bg));
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                arrowHeight);

        // Index 0 makes the arrow the first child, ahead of the menu items; its row is exactly
        // arrowHeight tall.
        customView.addView(bubbleArrow, 0, arrowParams);

        // The width passed here is replaced just below by WRAP_CONTENT, but the same width is
        // still used to compute x.
        final PopupWindow popup = new PopupWindow(
                customView, width, 0);

        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setContentView(customView);
        // Transparent, so only the inflated layout and the arrow drawn in popup_bg are visible.
        popup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popup.setAnimationStyle(R.style.PopupWindowAnimation);
        // Not focusable but outside-touchable, so a touch outside closes the popup without the
        // popup taking focus from the activity.
        popup.setFocusable(false);
        popup.setOutsideTouchable(true);

        customView.findViewById(R.id.action_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens and the popup closes only once the subscription delivers a user
                // through AuthorizedAction; until then the popup stays open.
                store.getOrLoadUser().subscribe(new AuthorizedAction<User>(activity) {
                    @Override
                    public void call(User user) {
                        MembershipDialog.newInstance().show(activity.getFragmentManager(), "membership-dialog");
                        popup.dismiss();
                    }
                });
            }
        });

        customView.findViewById(R.id.action_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutDialog.newInstance().show(activity.getFragmentManager(), "about-dialog");
                popup.dismiss();
            }
        });

        customView.findViewById(R.id.action_signout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first so the popup does not outlive the activity that finish() ends
                // below.
                popup.dismiss();
                Treehouse.logout(activity);
                AccountHelper.startAuthFlow(activity, true);
                activity.finish();
            }
        });

        // Declare a position variable to place the popup window
        final int[] pos = new int[2];
        final Rect windowFrame = new Rect();

        // Get the current location on the screen
        anchor.getLocationOnScreen(pos);

        anchor.getWindowVisibleDisplayFrame(windowFrame);

        // Converts the anchor's screen position into coordinates relative to the visible display
        // frame, e.g. a top inset such as the status bar is subtracted from y.
        final PointF anchorLoc = new PointF( pos[0] - windowFrame.left, pos[1] - windowFrame.top);


        // Example: anchor x 900, anchor width 100, menu width 300, arrow width 20 gives 900 - 300
        // + 50 + 20 + 10 = 680, so the menu's right edge at 980 sits 1.5 arrow widths right of the
        // anchor centre at 950.
        final int x = (int) (anchorLoc.x - width) + anchor.getWidth()/2 + arrowWidth + arrowWidth/2;
        // Starts at the anchor's bottom edge, adds two arrow heights, then pulls back up by
        // settings_menu_y_offset.
        final int y = (int) (anchorLoc.y + anchor.getHeight()) + ((arrowHeight*2) - resources.getDimensionPixelSize(R.dimen.settings_menu_y_offset));
        // With NO_GRAVITY, x and y are offsets from the top-left of the window that holds the
        // anchor's root view.
        popup.showAtLocation(anchor.getRootView(), Gravity.NO_GRAVITY, x, y);
    }
}
