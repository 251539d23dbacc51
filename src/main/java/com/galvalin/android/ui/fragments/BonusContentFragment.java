/*
 * Shows one bonus-content item: a title, a header image and a table of its videos with a thin
 * divider between rows. The id, title and image URL come from the arguments on first creation and
 * from saved state afterwards, and onSaveInstanceState writes them back under the same keys. The
 * first resume loads the video list from the store off the main thread; later resumes rebuild the
 * table from the retained list, and a sync-finished event triggers a fresh load.
 */
package com.galvalin.android.ui.fragments;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.galvalin.android.R;
import com.galvalin.android.data.models.core.BonusContentVideo;
import com.galvalin.android.data.models.events.SyncFinishedEvent;
import com.galvalin.android.ui.views.BonusContentTableItemView;
import com.galvalin.android.ui.widgets.THImageButton;
import com.galvalin.android.util.RoundedBackgroundDrawable;
import com.galvalin.android.ui.base.THFragment;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BonusContentFragment extends THFragment {

  @InjectView(R.id.navbar_title)
  TextView title;

  @InjectView(R.id.btn_close)
  THImageButton backClose;

  @InjectView(R.id.bonus_content_image)
  ImageView bonusContentImage;

  @InjectView(R.id.bonus_content_table)
  TableLayout videoTable;

  private List<BonusContentVideo> videos;

  private long bonusContentId;
  private String bonusContentTitle;
  private String bonusContentImageUrl;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Retaining the instance keeps the loaded videos across configuration changes, so onResume can
    // skip the reload.
    setRetainInstance(true);
    if (savedInstanceState != null) {
      // Each read falls back to the field's current value, which is 0 or null unless this retained
      // instance already set it.
      bonusContentId = savedInstanceState.getLong("treehouse.bonus_content_id", bonusContentId);
      bonusContentTitle = savedInstanceState.getString("treehouse.bonus_content_title", bonusContentTitle);
      bonusContentImageUrl = savedInstanceState.getString("treehouse.bonus_content_image_url", bonusContentImageUrl);
    } else {
      bonusContentId = getArguments().getLong("treehouse.bonus_content_id", bonusContentId);
      bonusContentTitle = getArguments().getString("treehouse.bonus_content_title");
      bonusContentImageUrl = getArguments().getString("treehouse.bonus_content_image_url");
    }
  }

  @Override public void onResume() {
    super.onResume();
    // videos stays null until the first load delivers, and bindView needs it non-null.
    if (videos == null) {
      loadData();
    } else {
      bindView();
    }
  }

  private void loadData() {
    // The query runs on a new thread and its result is handled on the main thread, where it is
    // stored and the table rebuilt.
    subscription.add(store.bonusContentVideos(bonusContentId)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<BonusContentVideo>>() {
          @Override public void call(List<BonusContentVideo> videos) {
            BonusContentFragment.this.videos = videos;
            bindView();
          }
        }));
  }

  public void bindView() {
    title.setText(bonusContentTitle);
    Picasso.with(getActivity())
        .load(bonusContentImageUrl)
        .placeholder(R.drawable.badge_holder)
        .into(bonusContentImage);
    // Clearing first keeps repeated calls, on each resume or sync, from appending duplicate rows.
    videoTable.removeAllViews();
    
    ViewGroup.LayoutParams dividerParams = new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.thin_divider_height));

    final int dividerColor = getResources().getColor(R.color.xxxlight_alpha);
    final int rowColor = getResources().getColor(R.color.card_bg);
    final float radius = getResources().getDimension(R.dimen.corner_radius);

    // Every video is marked accessible to basic accounts only when the title contains the phrase
    // in this pattern; the title must be non-null, since matches is called on it.
    boolean accessibleByBasic = bonusContentTitle.matches(".*Treehouse Show.*");

    for (int i = 0; i < videos.size(); i++) {
      BonusContentVideo video = videos.get(i);
      video.accessibleByBasic = accessibleByBasic;
      BonusContentTableItemView row = (BonusContentTableItemView) View.inflate(
          getActivity(), R.layout.view_bonus_content_table_item, null);
      row.bindTo(video);

      // Only the last row gets rounded bottom corners: with three videos, rows 0 and 1 get plain
      // colored backgrounds and row 2 the rounded one.
      if (i == videos.size() - 1) {
        RoundedBackgroundDrawable bg = new RoundedBackgroundDrawable();
        bg.setBottomRadius(radius);
        bg.setColor(rowColor);
        setRowBackground(row, bg);
      } else {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(rowColor);
        setRowBackground(row, bg);
      }

      videoTable.addView(row);
      // Dividers go only between rows, so n videos give n rows and n−1 dividers, and an empty list
      // leaves the table empty.
      if (i < videos.size() - 1) {
        View divider = new View(getActivity());
        divider.setBackgroundColor(dividerColor);
        divider.setLayoutParams(dividerParams);
        videoTable.addView(divider);
      }
    }
  }

  /**
   * From Lollipop the background is wrapped in a ripple of the ripple color with no mask; Jelly
   * Bean and later set it directly, and older versions use setBackgroundDrawable.
   */
  private void setRowBackground(BonusContentTableItemView row, Drawable bg) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      RippleDrawable ripple = new RippleDrawable(
          ColorStateList.valueOf(getResources().getColor(R.color.xlight_ripple_color)),
          bg, null);
      row.setBackground(ripple);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      row.setBackground(bg);
    } else {
      row.setBackgroundDrawable(bg);
    }
  }

  @Subscribe
  public void onSyncFinsihed(SyncFinishedEvent event) {
    loadData();
  }

  @Override
  public void onViewInjected(View rootView) {
    super.onViewInjected(rootView);
    title.setText(bonusContentTitle);
  }

  @Override public int getLayoutResource() {
    return R.layout.fragment_bonus_content;
  }

  @OnClick(R.id.btn_close)
  public void onCloseClicked(View v) {
    // Closing finishes the whole host activity, not just this fragment.
    getActivity().finish();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putLong("treehouse.bonus_content_id", bonusContentId);
    outState.putString("treehouse.bonus_content_title", bonusContentTitle);
    outState.putString("treehouse.bonus_content_image_url", bonusContentImageUrl);
  }
}
