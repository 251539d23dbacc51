/*
 * Shows a user's point total as text plus a pie chart with one slice per point category, with
 * tooltips for the info button and for tapped slices. The chart is created once after inflation
 * and added to the injected container, and each bindTo clears it and adds fresh slices. Both
 * tooltips add the action bar height from getActionBarHeight to their offsets.
 */
package com.galvalin.android.ui.views.profile;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galvalin.android.R;
import com.galvalin.android.data.models.User;
import com.galvalin.android.data.models.misc.PointTotal;
import com.galvalin.android.ui.widgets.PieChart;
import com.galvalin.android.ui.widgets.THImageButton;
import com.galvalin.android.ui.widgets.THToolTip;

import java.text.NumberFormat;

public class StudentPointsCard  extends ProfileCard{

    @InjectView(R.id.points_total)
    TextView pointsTotal;

    @InjectView(R.id.card_wrapper)
    RelativeLayout cardWrapper;

    @InjectView(R.id.btn_info)
    THImageButton infoBtn;

    @InjectView(R.id.pie_container)
    LinearLayout pieContainer;



    /**
     * Created in onFinishInflate; a bindTo that runs before inflation finishes would hit a null
     * chart.
     */
    private PieChart pie;

    public StudentPointsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate(){
        super.onFinishInflate();
        ButterKnife.inject(this);

        pie = new PieChart(getContext());
        int size = getResources().getDimensionPixelSize(R.dimen.pie_chart_size);
        pie.setInnerCircleRatio(40);
        pie.setSliceClickedListener(sliceClickedListener);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(  RelativeLayout.LayoutParams.MATCH_PARENT, size);
        pieContainer.addView(pie, params);
    }

    @Override
    public void bindTo(User user) {
        // Clearing first stops slices from an earlier bind from piling up when the card is bound
        // again.
        pie.reset();
        pointsTotal.setText(user.totalPoints + " Points");
        // With no categories, a single pale slice holds the whole total under the uncategorized
        // label, so the chart is never empty. Example: 120 points and no totals gives one
        // 120-point slice.
        if(user.pointTotals.size() == 0){
            Resources res = getResources();
            pie.addSlice(user.totalPoints, res.getColor(R.color.xxxlight_alpha), res.getString(R.string.uncategorized_points_label));
        }else{
            for(PointTotal pointTotal : user.pointTotals){
                // Color.parseColor throws IllegalArgumentException on a tag colour it cannot
                // parse.
                pie.addSlice(pointTotal.value, Color.parseColor(pointTotal.contentTag.color), pointTotal.contentTag.label);
            }
        }
    }

    @OnClick(R.id.btn_info)
    public void infoClicked() {
        // The offset points at the button's horizontal middle and its bottom edge, pushed down by
        // the action bar height. Example: a 48x48 button under a 112px action bar gives (24, 160).
        THToolTip.with(getContext()).anchor(infoBtn).offset(new PointF(infoBtn.getWidth() / 2, infoBtn.getHeight() + getActionBarHeight())).direction(THToolTip.Direction.BOTTOM_LEFT).title(R.string.points_tooltip).maxWidth(getResources().getDimensionPixelSize(R.dimen.tooltip_max_width)).show();
    }



    private PieChart.SliceClickedListener sliceClickedListener = new PieChart.SliceClickedListener() {
        @Override
        public void onSliceClicked(PieChart.PieSlice slice) {
            // Anchored at the centre of the slice's bounds and lowered by the action bar height;
            // the subtitle formats the value with the default locale's grouping, so 1234 shows as
            // 1,234 in English locales.
            THToolTip.with(getContext()).anchor(pie).offset(new PointF(slice.bounds.centerX(), slice.bounds.centerY() + getActionBarHeight())).direction(THToolTip.Direction.TOP).title(slice.label).subtitle(NumberFormat.getInstance().format(slice.value)).align(Gravity.CENTER).show();
        }
    };

    /**
     * Converts the theme's actionBarSize to pixels, for example 56dp at density 2 gives 112, and
     * returns 0 when the theme does not resolve it.
     */
    private int getActionBarHeight(){
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
        {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }
}
