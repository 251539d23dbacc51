/*
 * Lists one video of a bonus content item as a table row showing order index, title and duration.
 * Tapping the row loads the user, then either shows an upgrade dialog or opens the video screen.
 * The store comes from the app component in the constructor, and the three text views are bound
 * after inflation. Tap requests are collected in a composite subscription. It is cleared on detach
 * and replaced on attach if it has been unsubscribed.
 */
package com.galvalin.android.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galvalin.android.R;
import com.galvalin.android.Treehouse;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.core.BonusContentVideo;
import com.galvalin.android.ui.activities.BonusContentVideoActivity;
import com.galvalin.android.ui.dialogs.THAlertDialog;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BonusContentTableItemView extends TableRow {

    @InjectView(R.id.bonus_content_item_index)
    TextView itemIndex;

    @InjectView(R.id.bonus_content_item_title)
    TextView itemTitle;

    @InjectView(R.id.bonus_content_item_extra)
    TextView itemExtra;

    @Inject
    Store store;

    /**
     * Holds in-flight user lookups started by taps. Clearing it on detach cancels them, so a
     * detached row opens no dialog or screen.
     */
    CompositeSubscription subscription = new CompositeSubscription();

    public BonusContentTableItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fetched from the app component at construction, so the store is set before any tap can
        // use it.
        store = Treehouse.component(context).store();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    public void bindTo(final BonusContentVideo video) {
        itemIndex.setText(String.valueOf(video.orderIndex));
        itemTitle.setText(video.video.title);
        // String.valueOf turns a null duration string into the text "null".
        itemExtra.setText(String.valueOf(video.video.formattedDuration()));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new lookup. Two quick taps add two subscriptions, and each can
                // open its own dialog or screen.
                subscription.add(store.getOrLoadUser()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<User>() {
                            @Override
                            public void call(User user) {
                                // Access is blocked only when the user lacks bonus access and the
                                // video is not open to basic users. For example, a user without
                                // bonus access still opens a video whose accessibleByBasic is
                                // true.
                                if (!user.canAccessBonusContent && !video.accessibleByBasic) {
                                    Resources res = getResources();
                                    new THAlertDialog.Builder(getContext())
                                            .setTitle(res.getString(R.string.bonus_content_upgrade_to_pro_title))
                                            .setMessage(res.getString(R.string.bonus_content_upgrade_to_pro_msg))
                                            .setPositiveButton(res.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                } else {
                                    Intent intent = new Intent(getContext(), BonusContentVideoActivity.class);
                                    intent.putExtra("treehouse.bonus_content_id", video.bonusContentId);
                                    intent.putExtra("treehouse.video_id", video.remoteId);
                                    // Assumes the view's context is an Activity; any other context
                                    // fails this cast.
                                    Activity activity = (Activity) getContext();
                                    activity.startActivity(intent);
                                    activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay_in_place);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // The user could not be loaded; the tap does nothing.
                            }
                        }));
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // clear() on detach keeps the composite usable. A composite that has been unsubscribed
        // cannot hold new subscriptions, so it is replaced here.
        if (subscription.isUnsubscribed()) {
            subscription = new CompositeSubscription();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear is used rather than unsubscribe, so the same composite can take new taps after the
        // row is reattached.
        subscription.clear();
    }
}
