/*
 * Shows one course item as a rounded, colored card and handles taps on it and on its add-to-home
 * and remove-from-home buttons. A caller inflates the layout, which injects the child views, then
 * calls a bindTo overload; each of them ends in the three-argument ContentPresenter form, which
 * stores the presenter and home flag that the click handlers and the user callback read later.
 * Taps open a workshop screen, a syllabus screen, or an info dialog, and the home buttons confirm
 * through dialogs before calling the API and updating the local user. User loads started by a bind
 * are tracked and cleared on detach.
 */
package com.galvalin.android.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galvalin.android.AppComponent;
import com.galvalin.android.R;
import com.galvalin.android.Treehouse;
import com.galvalin.android.data.api.ClientCallback;
import com.galvalin.android.data.api.requests.AddToHomeRequest;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.core.HomeContent;
import com.galvalin.android.data.models.core.Syllabus;
import com.galvalin.android.data.models.events.HomeContentRemovedEvent;
import com.galvalin.android.data.models.presenters.ContentPresenter;
import com.galvalin.android.rx.AuthorizedAction;
import com.galvalin.android.ui.syllabus.SyllabusActivity;
import com.galvalin.android.ui.workshop.WorkshopActivity;
import com.galvalin.android.ui.dialogs.ContentInfoDialog;
import com.galvalin.android.ui.dialogs.THAlertDialog;
import com.galvalin.android.ui.widgets.THImageButton;

import retrofit.client.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ContentCardView extends FrameLayout {

  @InjectView(R.id.nav_toolbar)
  RelativeLayout navToolbar;

  @InjectView(R.id.content_view)
  ContentView contentView;

  @InjectView(R.id.workshop_label)
  TextView workshopLabel;

  @InjectView(R.id.new_label)
  TextView newContentLabel;

  @InjectView(R.id.syllabus_add_to_home_btn)
  THImageButton addToHomeBtn;

  @InjectView(R.id.syllabus_remove_from_home_btn)
  THImageButton removeFromHomeBtn;

  /**
   * Holds the user lookups started by bindTo so onDetachedFromWindow can cancel any still pending;
   * onAttachedToWindow replaces it if it has been unsubscribed.
   */
  CompositeSubscription subscription = new CompositeSubscription();

  /**
   * Set by bindTo, which also installs the card's click listener, so the handlers that read it run
   * only after a bind.
   */
  private ContentPresenter presenter;
  /**
   * When true, a tap opens the syllabus directly and only the remove button shows; otherwise a tap
   * shows the info dialog first.
   */
  private boolean isHomeCard = false;

  public ContentCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Injection must wait until inflation has added the children, because each field lookup
    // requires its view to exist.
    ButterKnife.inject(this);
  }

  public void bindTo(Syllabus syllabus, String topicColor) {
    bindTo(syllabus, topicColor, false);
  }
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  public void bindTo(Syllabus syllabus, String topicColor, boolean isHomeCard) {
    // Wraps the syllabus in a presenter; a null topicColor makes the card use the presenter's own
    // color.
    bindTo(new ContentPresenter(syllabus), topicColor, isHomeCard);
  }


  public void bindTo(ContentPresenter presenter) {
    bindTo(presenter, null, false);
  }

  public void bindTo(ContentPresenter presenter, String topicColor) {
    bindTo(presenter, topicColor,false);
  }

  /**
   * colorHex overrides the presenter's color when non-null; isHomeCard selects the home-screen
   * behavior for taps and buttons.
   */
  public void bindTo(ContentPresenter content, String colorHex, boolean isHomeCard) {
    this.presenter = content;
    this.isHomeCard = isHomeCard;
    contentView.bindTo(content);

    GradientDrawable bg = new GradientDrawable();
    // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a hex
    // value without its leading hash.
    if (colorHex == null) {
      bg.setColor(content.color());
    } else {
      bg.setColor(Color.parseColor(colorHex));
    }

    // A new drawable per bind gives each card its own color; the corner radius is a dimension
    // resource converted to whole pixels.
    bg.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.corner_radius));

    // setBackground exists only from API 16; older devices need the deprecated
    // setBackgroundDrawable.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      setBackground(bg);
    } else {
      setBackgroundDrawable(bg);
    }

    // Workshops never show home buttons, so their visibility is set here without waiting for the
    // user.
    if (content.isWorkshop()) {
      addToHomeBtn.setVisibility(GONE);
      removeFromHomeBtn.setVisibility(GONE);
      workshopLabel.setVisibility(VISIBLE);
    } else {
      workshopLabel.setVisibility(GONE);
      // Home-button visibility depends on the user's saved items, so it is set only after the user
      // loads on a new thread and the result returns to the main thread; tracking the subscription
      // lets a detach cancel it.
      subscription
          .add(scope.store().getOrLoadUser()
              .subscribeOn(Schedulers.newThread())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(setHomeContentVisibility));
    }

    if(content.hasNewContent()) {
      newContentLabel.setVisibility(VISIBLE);
    } else {
      newContentLabel.setVisibility(GONE);
    }
    // Installed on every bind; the listener reads presenter and isHomeCard at click time, so it
    // follows the latest bind.
    setOnClickListener(onClickListener);
  }

  /**
   * Runs on the main thread with the loaded user and reads the presenter and home flag as they are
   * at delivery time, not as they were when the load began.
   */
  private Action1<User> setHomeContentVisibility = new Action1<User>() {
    @Override public void call(User user) {
      if (presenter.isWorkshop()) {
        addToHomeBtn.setVisibility(GONE);
        removeFromHomeBtn.setVisibility(GONE);
      } else if (isHomeCard) {
        addToHomeBtn.setVisibility(GONE);
        removeFromHomeBtn.setVisibility(VISIBLE);
      } else {
        removeFromHomeBtn.setVisibility(GONE);
        // INVISIBLE rather than GONE keeps the button's space reserved. The cast assumes
        // non-workshop content is a Syllabus; anything else throws ClassCastException.
        if (user.hasSavedToHome((Syllabus) presenter.content())) {
          addToHomeBtn.setVisibility(INVISIBLE);
        } else {
          addToHomeBtn.setVisibility(VISIBLE);
        }
      }
    }
  };

  /**
   * Field initializers run after the FrameLayout constructor has stored the context, so
   * getContext() already returns it here.
   */
  AppComponent scope = Treehouse.component(getContext());

  private View.OnClickListener onClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {

      if (presenter.isWorkshop()) {
        // The cast assumes the card sits in a FragmentActivity; any other context throws
        // ClassCastException.
        FragmentActivity activity = (FragmentActivity) getContext();
        Intent intent = new Intent(activity, WorkshopActivity.class);
        intent.putExtra("treehouse.workshop_id", presenter.content().remoteId);
        activity.startActivity(intent);
        // Called right after startActivity so this launch uses the slide-in animation instead of
        // the default one.
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay_in_place);
      } else if (isHomeCard) {
        scope.metrics().track("Action", "Continued Track from Home",
            presenter.title(), presenter.content().remoteId);
        launchContent();
      } else {
        // Non-home syllabus cards ask first: the metric and the launch happen only if the user
        // presses Start.
        ContentInfoDialog.with(getContext())
            .forContent(presenter)
            .andPositiveAction(
                getResources().getString(R.string.start_label),
                new DialogInterface.OnClickListener() {
                  @Override public void onClick(DialogInterface dialog, int which) {
                    scope.metrics().track("Action", "Continued Track",
                        presenter.title(), presenter.content().remoteId);
                    launchContent();
                    dialog.dismiss();
                  }
                })
            .show();
      }
    }
  };

  /**
   * Opens the syllabus screen, passing the content's remote id and the presenter's color hex as
   * extras.
   */
  private void launchContent() {
    FragmentActivity activity = (FragmentActivity) getContext();

    Intent intent = new Intent(activity, SyllabusActivity.class);
    intent.putExtra("treehouse.syllabus_id", (presenter.content()).remoteId);
    intent.putExtra("treehouse.topic_color", presenter.colorHex());
    activity.startActivity(intent);
    activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay_in_place);
  }

  /**
   * Shows a confirmation dialog; only the positive button calls addHomeContent, and both buttons
   * dismiss it.
   */
  @OnClick(R.id.syllabus_add_to_home_btn)
  public void addToHomeBtnClicked() {
    final Resources res = getResources();
    new THAlertDialog.Builder(getContext())
        .setTitle(res.getString(R.string.add_to_home_dialog_title))
        .setNeutralButton(res.getString(R.string.cancel_label), new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        })
        .setPositiveButton(res.getString(R.string.add_label), new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            addHomeContent();
            dialog.dismiss();
          }
        })
        .show();
  }

  /**
   * Same confirmation flow as adding, with the removal placed on the negative button.
   */
  @OnClick(R.id.syllabus_remove_from_home_btn)
  public void removeFromHomeBtnClicked() {
    final Resources res = getResources();
    new THAlertDialog.Builder(getContext())
        .setTitle(res.getString(R.string.remove_from_home_dialog_title))
        .setNeutralButton(res.getString(R.string.cancel_label), new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        })
        .setNegativeButton(res.getString(R.string.remove_label), new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            removeHomeContent();
            dialog.dismiss();
          }
        })
        .show();
  }

  /**
   * On API success the add button is hidden but keeps its space, and the store's user observable
   * is subscribed with no callbacks, so the user is requested again.
   */
  private void addHomeContent() {
    scope.api().addToHome(new AddToHomeRequest(((Syllabus) presenter.content())),
        new ClientCallback<Response>(getContext()) {
          @Override public void success(Response response, Response rawResponse) {
            addToHomeBtn.setVisibility(INVISIBLE);
            scope.store().user().subscribe();
          }
        });
  }

  private void removeHomeContent() {
    // The API call needs the home entry's own id, not the syllabus id, so the user is loaded first
    // to find the entry matching this syllabus.
    scope.store().getOrLoadUser()
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AuthorizedAction<User>(getContext()) {
          @Override public void call(final User user) {
            final HomeContent content = user.homeContentFor(((Syllabus) presenter.content()));
            scope.api().removeFromHome(content.remoteId, new ClientCallback<Response>(ContentCardView.this.getContext()) {
              @Override public void success(Response response, Response rawResponse) {
                removeFromHomeBtn.setVisibility(INVISIBLE);
                // The local list entry and stored record are removed only inside the success
                // callback, so a failed request leaves local state as it was.
                deleteHomeContent(user, content);
              }
            });
          }
        });
  }

  private void deleteHomeContent(final User user, final HomeContent content) {
    // Read before delete() runs and used later on the main thread for the event, so the event's id
    // does not depend on what delete() does to the object.
    final long contentId = content.remoteId;
    Observable.create(new Observable.OnSubscribe<Object>() {
      @Override public void call(Subscriber<? super Object> subscriber) {
        // Runs on a new thread: the entry leaves the user's in-memory list, then its stored record
        // is deleted.
        user.homeContents.remove(content);
        content.delete();
        // The receiving action ignores the emitted value; only the signal that removal finished
        // matters.
        subscriber.onNext(subscriber);
        subscriber.onCompleted();
      }
    }).subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AuthorizedAction<Object>(getContext()) {
          @Override public void call(Object o) {
            // Posts the removed entry's id together with the syllabus id, so bus listeners know
            // both which home entry and which syllabus went away.
            Treehouse.component(ContentCardView.this.getContext()).bus().post(
                new HomeContentRemovedEvent(contentId, presenter.content().remoteId));
          }
        });
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // An unsubscribed CompositeSubscription immediately unsubscribes anything added later, so a
    // fresh one is needed before bindTo adds to it.
    if (subscription.isUnsubscribed()) {
      subscription = new CompositeSubscription();
    }
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // clear() cancels pending user lookups but leaves the composite usable for later binds; the
    // metrics client is then flushed.
    subscription.clear();
    scope.metrics().flush();
  }
}
