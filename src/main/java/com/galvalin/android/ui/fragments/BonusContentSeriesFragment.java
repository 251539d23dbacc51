/*
 * Lists bonus-content series as cards in a grid. The adapter is attached once the views are
 * injected; onResume fetches the list from the store off the main thread when none, or an empty
 * one, is held, and otherwise pushes the retained list into the adapter again. The retained
 * instance keeps the list across configuration changes.
 */
package com.galvalin.android.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import butterknife.InjectView;

import com.galvalin.android.R;
import com.galvalin.android.adapters.BonusContentCardAdapter;
import com.galvalin.android.data.models.core.BonusContent;
import com.galvalin.android.ui.base.MetricsFragment;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BonusContentSeriesFragment extends MetricsFragment {

  @InjectView(R.id.grid)
  GridView gridView;

  private BonusContentCardAdapter adapter;
  private List<BonusContent> content;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRetainInstance(true);
  }

  @Override public void onViewInjected(View rootView) {
    // Each call creates a fresh, empty adapter, which stays empty until bindView supplies content.
    adapter = new BonusContentCardAdapter(getActivity());
    gridView.setAdapter(adapter);
  }

  @Override
  public String metricsScreenName() {
    return "Viewed Bonus Content List";
  }

  @Override public void onResume() {
    super.onResume();
    // An empty result counts as missing, so each resume retries the load until a non-empty list
    // arrives.
    if (content == null || content.size() <= 0) {
      loadData();
    } else {
      bindView();
    }
  }

  private void bindView() {
    if (content != null) {
      adapter.replaceWith(content);
    }
  }

  private void loadData() {
    subscription.add(store.loadBonusContent()
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<BonusContent>>() {
          @Override public void call(List<BonusContent> content) {
            BonusContentSeriesFragment.this.content = content;
            bindView();
          }
        }));
  }

  @Override public int getLayoutResource() {
    return R.layout.fragment_bonus_content_series;
  }
}
