/*
 * Shows a dialog that asks the user to switch to another track, with the title taken from a
 * presenter. Pressing enroll shows a loading dialog, asks the API to join the track and logs a
 * metric. It then resyncs the user in the background and, once the user comes back, posts a
 * SwitchTrackEvent on the bus and closes both dialogs. Services arrive through the app component
 * in onCreate, and views are bound after the layout is inflated.
 */
package com.galvalin.android.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Bus;
import com.galvalin.android.R;
import com.galvalin.android.Treehouse;
import com.galvalin.android.data.api.ApiDelegate;
import com.galvalin.android.data.api.ClientCallback;
import com.galvalin.android.data.db.Store;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.events.SwitchTrackEvent;
import com.galvalin.android.ui.changeTrack.ChangeTrackDialogPresenter;
import com.galvalin.android.ui.widgets.THImageButton;
import com.galvalin.android.util.Metrics;

import javax.inject.Inject;

import retrofit.client.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChangeTrackDialog extends RoundedDialog {

    public static final String DIALOG_TAG = "switch-track-dialog";

    @Inject ApiDelegate api;
    @Inject Store store;
    @Inject Metrics metrics;
    @Inject Bus bus;

    @InjectView(R.id.btn_close) THImageButton closeBtn;
    @InjectView(R.id.plan_title) TextView planTitle;

    /**
     * Set only by newInstance; a dialog made with the default constructor keeps this null and
     * skips binding in onViewInflated.
     */
    private ChangeTrackDialogPresenter presenter;

    public static ChangeTrackDialog newInstance(ChangeTrackDialogPresenter pres) {
        ChangeTrackDialog changeTrackDialog = new ChangeTrackDialog();
        changeTrackDialog.presenter = pres;
        return changeTrackDialog;
    }

    @Override protected void onViewInflated() {
        if(presenter != null) {
            bindView(presenter);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any click, since switchTrack and onDestroy use the injected api, store,
        // metrics and bus.
        Treehouse.component(getActivity()).inject(this);
    }

    private void switchTrack(final long trackId, final Activity activity) {
        // The loading dialog is also handed to ClientCallback, and it is dismissed below once the
        // user sync finishes or fails.
        final LoadingDialog dialog = LoadingDialog.show(activity, getString(R.string.joining_label));
        api.joinTrack(trackId, new ClientCallback<Response>(activity, dialog) {
            @Override public void success(Response response, Response rawResponse) {
                metrics.track("Action", "Track Enrolled", presenter.title(), trackId);

                // The sync runs on a new thread and its results are delivered on the main thread,
                // so the dismiss calls in the subscribers run on the UI thread.
                store.syncUser()
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<User>() {
                            @Override public void call(User user) {
                                bus.post(new SwitchTrackEvent());
                                dismiss();
                                dialog.dismiss();
                            }
                        }, new Action1<Throwable>() {
                            // On a sync error only the loading dialog closes; this dialog stays
                            // open and no event is posted.
                            @Override public void call(Throwable throwable) {
                                dialog.dismiss();
                            }
                        });
            }
        });
    }

    @Override public void onDestroy() {
        super.onDestroy();
        metrics.flush();
    }

    @OnClick(R.id.btn_enroll) public void onJoinTrackClicked(Button btn) {
        switchTrack(presenter.trackId(), getActivity());
    }

    private void bindView(ChangeTrackDialogPresenter presenter) {
        // The switching_track_desc string is a format pattern whose placeholder receives the
        // presenter's title.
        planTitle.setText(String.format(getString(R.string.switching_track_desc), presenter.title()));
        ButterKnife.inject(this, getLayout());
    }

    @Override public int getMaxWidth() {
        // The width cap is the same dimension that DownloadVideosDialog uses.
        return getResources().getDimensionPixelSize(R.dimen.dialog_account_max_width);
    }

    @Override public int getLayoutResource() {
        return R.layout.dialog_switch_track;
    }

    @OnClick(R.id.btn_close) public void onCloseBtnClicked() {
        dismiss();
    }

}
