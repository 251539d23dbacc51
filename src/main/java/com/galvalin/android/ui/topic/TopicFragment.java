/*
 * Shows a topic's supported syllabi and workshops together in a grid tinted with the topic's color
 * and titled with its name. onCreate takes the topic ID, name and color from saved state or
 * arguments, and onSaveInstanceState writes them back. loadData combines the two store streams,
 * merges and sorts them, and caches the result in presenters. onResume loads only when nothing is
 * cached and otherwise rebinds.
 */
package com.galvalin.android.ui.topic;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galvalin.android.R;
import com.galvalin.android.data.models.presenters.ContentPresenter;
import com.galvalin.android.rx.SupportedSyllabi;
import com.galvalin.android.rx.SyllabiToContentPresenters;
import com.galvalin.android.rx.WorkshopsiToContentPresenters;
import com.galvalin.android.ui.widgets.THImageButton;
import com.galvalin.android.util.TopicContentSortComparator;
import com.galvalin.android.ui.base.THFragment;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class TopicFragment extends THFragment {

  @InjectView(R.id.navbar_title) TextView title;
  @InjectView(R.id.grid) GridView gridView;
  @InjectView(R.id.btn_close) THImageButton closeBtn;

  private TopicContentAdapter adapter;

  private List<ContentPresenter> presenters;

  private long topicId;
  private String topicName;
  private String topicColor;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The retained instance keeps presenters across configuration changes, which is what lets
    // onResume skip reloading.
    setRetainInstance(true);
    if (savedInstanceState != null) {
      // No defaults are given, so a missing ID reads as 0 and a missing name or color as null.
      topicId = savedInstanceState.getLong("treehouse.topic_id");
      topicName = savedInstanceState.getString("treehouse.topic_name");
      topicColor = savedInstanceState.getString("treehouse.topic_color");
    } else {
      topicId = getArguments().getLong("treehouse.topic_id");
      topicName = getArguments().getString("treehouse.topic_name");
      topicColor = getArguments().getString("treehouse.topic_color");
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Data is loaded once per retained instance; later resumes reuse the cached list.
    if (presenters == null) {
      loadData();
    } else {
      bindView();
    }
  }

  private void bindView() {
    if (presenters != null) {
      adapter.replaceWith(presenters);
    }
  }

  private void loadData() {
    // Syllabi are first filtered by SupportedSyllabi and then converted to presenters, so
    // workshops and syllabi arrive as the same type.
    Observable<List<ContentPresenter>> syllabi = store.loadSyllabi(topicId)
        .map(new SupportedSyllabi())
        .map(new SyllabiToContentPresenters());
    Observable<List<ContentPresenter>> workshops = store.loadWorkshops(topicId)
        .map(new WorkshopsiToContentPresenters());
    // combineLatest emits only after both streams have emitted at least once, and then whenever
    // either emits, pairing it with the other stream's latest list.
    Observable<List<ContentPresenter>> data = Observable.combineLatest(syllabi, workshops,
        new Func2<List<ContentPresenter>, List<ContentPresenter>, List<ContentPresenter>>() {

          @Override public List<ContentPresenter> call(List<ContentPresenter> syllabi,
              List<ContentPresenter> workshops)
          {
            // The workshops are appended to the syllabi list itself, and the combined list is
            // ordered by TopicContentSortComparator, so both kinds are interleaved in that order.
            syllabi.addAll(workshops);
            Collections.sort(syllabi, new TopicContentSortComparator());
            return syllabi;
          }
        });
    // Loading runs on the IO scheduler, and results are delivered on the main thread because
    // bindView touches the adapter.
    subscription.add(data.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<ContentPresenter>>() {
          @Override
          public void call(List<ContentPresenter> presenters) {
            TopicFragment.this.presenters = presenters;
            bindView();
          }
        }));
  }

  @Override
  public int getLayoutResource() {
    return R.layout.fragment_topic;
  }

  @Override public void onViewInjected(View view) {
    // The adapter needs topicColor, which onCreate has already set, since onCreate runs before the
    // view is injected.
    adapter = new TopicContentAdapter(getActivity(), topicColor);
    gridView.setAdapter(adapter);
    // The title comes straight from the passed or saved name; it is not loaded from the store.
    title.setText(topicName);

  }

  @OnClick(R.id.btn_close) public void onCloseClicked(View v) {
    getActivity().finish();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Written under the same keys that onCreate reads back.
    outState.putLong("treehouse.topic_id", topicId);
    outState.putString("treehouse.topic_name", topicName);
    outState.putString("treehouse.topic_color", topicColor);
  }
}
