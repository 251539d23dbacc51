/*
 * Shows a track's syllabus in an expandable list and, depending on the user's track membership, an
 * alert bar offering to join, switch to or update the track. onCreate reads the track ID from
 * saved state or arguments, and onViewInjected builds the list and its adapter. onResume either
 * rebinds cached data or calls loadTrack, which fetches the user and the track separately and
 * calls bindView as each arrives. The join, leave and update actions call the API, then
 * resyncUserAndLoadTrack resyncs the user, removes the old bar and reloads everything.
 */
package com.galvalin.android.ui.fragments;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galvalin.android.R;
import com.galvalin.android.adapters.TrackSyllabusAdapter;
import com.galvalin.android.data.api.ClientCallback;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.core.Track;
import com.galvalin.android.data.models.presenters.ContentPresenter;
import com.galvalin.android.rx.AuthorizedAction;
import com.galvalin.android.rx.AuthorizedEnd;
import com.galvalin.android.ui.dialogs.ContentInfoDialog;
import com.galvalin.android.ui.dialogs.LoadingDialog;
import com.galvalin.android.ui.widgets.AlertBar;
import com.galvalin.android.ui.widgets.THImageButton;
import com.galvalin.android.ui.base.MetricsFragment;

import retrofit.client.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Displays a track syllabus along with metadata about the track itself.
 */
public class TrackFragment extends MetricsFragment {

  @InjectView(R.id.navbar_title) TextView title;
  @InjectView(R.id.btn_close) THImageButton closeBtn;
  @InjectView(R.id.btn_info) THImageButton descriptionBtn;
  @InjectView(android.R.id.list) ExpandableListView list;

  /**
   * Root layout of the fragment; the alert bar is inserted into it directly above the list.
   */
  private LinearLayout root;
  private TrackSyllabusAdapter adapter;
  /**
   * Null until bindView decides a bar is needed; once set, it is already in root, which stops
   * bindView from adding a second bar.
   */
  private AlertBar trackBar;

  private Track track;
  private User user;

  /** Remote ID of the track for which to show details. */
  private long trackId;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Retaining the instance keeps track, user and the adapter across configuration changes, so
    // onResume can rebind without reloading.
    setRetainInstance(true);
    if (savedInstanceState != null) {
      // Falls back to the current field value if the saved bundle lacks the key.
      trackId = savedInstanceState.getLong("treehouse.track_id", trackId);
    } else {
      // Yields -1 when the caller passed no track ID; getArguments() must be non-null here.
      trackId = getArguments().getLong("treehouse.track_id", -1);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Rebinds only when both models are cached and the adapter already has groups; otherwise the
    // info button stays disabled until the track arrives.
    if (track != null && user != null && adapter.getGroupCount() != 0) {
      bindView();
    } else {
      descriptionBtn.setEnabled(false);
      loadTrack();
    }
  }

  @Override
  public void onViewInjected(View view) {
    root = (LinearLayout) view;
    // A fresh view cannot contain the old bar, so clearing the reference lets bindView create and
    // insert a new one.
    trackBar = null;
    list.setGroupIndicator(null); // Hides group indicator in ExpandableListView.
    list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
      @Override
      public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the click, so the groups that bindView expands can never be
        // collapsed.
        return true; // Consume group clicks to disable closing groups
      }
    });

    adapter = new TrackSyllabusAdapter(getActivity());
    list.setAdapter(adapter);
  }

  private void loadTrack() {
    // We need to grab the user and the track in order to setup the screen.
    Observable<User> userObservable;
    // A user that is not yet cached is read with store.user(); a cached user goes through
    // getOrLoadUser().
    if (user == null) {
      userObservable = store.user();
    } else {
      userObservable = store.getOrLoadUser();
    }
    // The user and track loads run on their own threads and deliver on the main thread in either
    // order, because bindView waits until both fields are set before filling the adapter.
    subscription.add(userObservable.subscribeOn(Schedulers.newThread())
                                   .observeOn(AndroidSchedulers.mainThread())
                                   .subscribe(new AuthorizedAction<User>(getActivity()) {
                                     @Override public void call(User user) {
                                       TrackFragment.this.user = user;
                                       bindView();
                                     }
                                   }));
    subscription.add(store.track(trackId)
                          .subscribeOn(Schedulers.newThread())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(new AuthorizedAction<Track>(getActivity()) {
                            @Override public void call(Track track) {
                              // The info button is enabled only once the track is known, since
                              // onInfoClicked needs it.
                              descriptionBtn.setEnabled(true);
                              TrackFragment.this.track = track;
                              bindView();
                            }
                          }));
  }

  /**
   * Can be called with either model missing: the title needs only the track, while the adapter and
   * alert bar need both.
   */
  public void bindView() {
    if (track != null) {
      title.setText(track.title);
    }
    if (user != null && track != null) {
      // Set the track and user on the adapter, then expand all groups.
      adapter.setUserAndTrack(user, track);
      // Every group is expanded after new data is set, so the whole syllabus is visible at once.
      for (int i = 0; i < adapter.getGroupCount(); i++) {
        list.expandGroup(i, false);
      }

      // The track bar is inserted into the layout just above the list.
      if (trackBar == null) {
        // Check if user needs to add the track or update it.
        if (user.currentTrackMembership == null) {
          trackBar = AlertBar.create(getActivity(), getString(R.string.track_join_to_start_msg))
                             .withButton(getString(R.string.join_label), new View.OnClickListener() {
                               @Override public void onClick(View v) {
                                 joinTrack();
                               }
                             });
        } else if (user.currentTrackMembership.trackId != trackId) {
          // The user belongs to a different track; switching goes through the same joinTrack call
          // as joining.
          trackBar = AlertBar.create(getActivity(),
                                     getString(R.string.track_switch_to_track_msg))
                             .withButton(getString(R.string.switch_label),
                                         new View.OnClickListener() {
                                           @Override public void onClick(View v) {
                                             joinTrack();
                                           }
                                         });
        } else if (track.currentVersionId > user.currentTrackMembership.trackVersionId) {
          // An update is offered when the track's current version is newer than the membership's,
          // e.g. 5 against 4; an equal version leaves trackBar null.
          trackBar = AlertBar.create(getActivity(),
                                     getString(R.string.track_update_available_msg))
                             .withButton(getString(R.string.update_label),
                                         new View.OnClickListener() {
                                           @Override public void onClick(View v) {
                                             updateTrack();
                                           }
                                         });
        }

        // If no case matched, trackBar stays null and the next bindView checks the membership
        // again.
        if (trackBar != null) {
          trackBar.setBackgroundColor(getResources().getColor(R.color.track_alert_bar_bg));
          // Inserting at the list's own index pushes the list down one slot, so the bar sits
          // directly above it.
          root.addView(trackBar, root.indexOfChild(list));
        }
      }
    }
  }

  @OnClick(R.id.btn_close) public void onCloseClicked(View v) {
    getActivity().finish();
  }

  @OnClick(R.id.btn_info) public void onInfoClicked() {
    // The button is enabled once the track loads, but the user may still be missing, which is
    // logged instead.
    if (track != null && user != null) {
      ContentInfoDialog.with(getActivity())
                       .forContent(new ContentPresenter(track))
                       .andPositiveAction(positiveInfoTextForUser(user),
                                          positiveInfoClickListenerForUser(user))
                       .show();
    } else {
      Timber.e("Attempt to click on info for null track or user");
    }
  }

  private String positiveInfoTextForUser(User user) {
    String text;
    Resources res = getResources();
    // Three cases: member of this track gives the leave label, member of another track gives
    // switch, and no membership gives join. This check compares against track.remoteId, while
    // bindView compares against the trackId field.
    if (user.currentTrackMembership != null && user.currentTrackMembership.trackId == track.remoteId) {
      text = res.getString(R.string.leave_label);
    } else if (user.currentTrackMembership != null) {
      text = res.getString(R.string.switch_track_label);
    } else {
      text = res.getString(R.string.join_label);
    }
    return text;
  }

  private DialogInterface.OnClickListener positiveInfoClickListenerForUser(User user) {
    DialogInterface.OnClickListener listener;
    // Follows the same three cases as positiveInfoTextForUser; the switch and join branches both
    // dismiss the dialog and call joinTrack.
    if (user.currentTrackMembership != null && user.currentTrackMembership.trackId == track.remoteId) {
      listener = new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          leaveTrack();
        }
      };
    } else if (user.currentTrackMembership != null) {
      listener = new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          joinTrack();
        }
      };
    } else {
      listener = new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          joinTrack();
        }
      };
    }
    return listener;
  }

  private void joinTrack() {
    final LoadingDialog dialog = LoadingDialog.show(getActivity(),
                                                    getString(R.string.joining_label));
    api.joinTrack(trackId, new ClientCallback<Response>(getActivity(), dialog) {
      @Override
      public void success(Response response, Response response2) {
        // track is non-null here, because joinTrack is only reached from the alert bar or the info
        // dialog, and both require a loaded track.
        metrics.track("Action", "Track Enrolled", track.title, trackId);
        resyncUserAndLoadTrack(dialog);
      }
    });
  }

  private void leaveTrack() {
    final LoadingDialog dialog = LoadingDialog.show(getActivity(), getString(R.string.leaving_label));
    api.leaveTrack(trackId, new ClientCallback<Response>(getActivity(), dialog) {
      @Override
      public void success(Response response, Response response2) {
        resyncUserAndLoadTrack(dialog);
      }
    });
  }

  private void updateTrack() {
    // The update action reuses the joining label for its progress dialog.
    final LoadingDialog dialog = LoadingDialog.show(getActivity(), getString(R.string.joining_label));
    api.updateTrackVersion(trackId, new ClientCallback<Response>(getActivity(), dialog) {
      @Override
      public void success(Response response, Response response2) {
        resyncUserAndLoadTrack(dialog);
      }
    });
  }

  /**
   * After the membership changes on the server, the user is resynced so that bindView's next
   * choice of bar reflects the new membership.
   */
  private void resyncUserAndLoadTrack(final LoadingDialog dialog) {
    store.syncUser()
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AuthorizedEnd<User>(getActivity(), dialog) {
          @Override public void onEnd() {
            // The old bar must be removed and cleared, otherwise bindView would keep showing the
            // bar chosen for the previous membership.
            if (trackBar != null) {
              root.removeView(trackBar);
              trackBar = null;
            }
            loadTrack();
          }
        });
  }

  @Override
  public int getLayoutResource() {
    return R.layout.fragment_track;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saved under the same key that onCreate reads back.
    outState.putLong("treehouse.track_id", trackId);
  }

  @Override public String metricsScreenName() {
    return null;
  }
}
