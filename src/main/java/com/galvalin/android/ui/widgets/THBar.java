/*
 * Abstract bar view holding a message text and one call-to-action button. The constructor runs
 * init, then Butter Knife injection, then onLayoutInjected, so a subclass must add a layout
 * containing message and btn_cta inside init, and may use the injected views only from
 * onLayoutInjected onward. Because init runs inside the superclass constructor, a subclass's own
 * field initializers have not run yet when it is called. The setters store a value in a field and
 * push it to the injected view; setButtonBackgroundColor builds a rounded background with pressed
 * feedback suited to the API level.
 */
package com.galvalin.android.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galvalin.android.R;
import com.galvalin.android.util.RoundedBackgroundDrawable;

public abstract class THBar extends LinearLayout {

    protected String text;
    protected int textColor;
    protected String btnText;
    protected int btnBgResource;
    protected int color;
    protected View.OnClickListener btnClickListener;

    @InjectView(R.id.message) protected THTextView message;
    @InjectView(R.id.btn_cta) protected THButton button;

    public THBar(Context context) {
        super(context);
        init();
        // Must follow init, since injection looks up message and btn_cta among the children that
        // init added.
        ButterKnife.inject(this);
        onLayoutInjected();
    }

    protected abstract void init();

    protected abstract void onLayoutInjected();

    public void setMessage(String text) {
        this.text = text;
        this.message.setText(text);
    }

    public void setButtonText(String text) {
        this.btnText = text;
        this.button.setText(this.btnText);
        // A null text hides the button with GONE, so it takes no space; any non-null text,
        // including an empty one, shows it.
        if(this.btnText != null) {
            this.button.setVisibility(View.VISIBLE);
        } else {
            this.button.setVisibility(View.GONE);
        }
    }

    public void setButton(String text, View.OnClickListener clickListener) {
        setButtonText(text);
        this.btnClickListener = clickListener;
        this.button.setOnClickListener(this.btnClickListener);
    }

    /**
     * The size is taken in pixels, e.g. a value from getDimension, not a number in sp.
     */
    public void setTextSizeFromResource(float size) {
        message.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTextColor(int color) {
        this.message.setTextColor(color);
    }

    public void setButtonBackground(Drawable bg) {
        // setBackground exists only from API 16; older versions need setBackgroundDrawable.
        if(Build.VERSION.SDK_INT >= 16) {
            button.setBackground(bg);
        } else {
            button.setBackgroundDrawable(bg);
        }
    }

    public void setButtonBackgroundColor(int color) {
        Drawable bg;
        final RoundedBackgroundDrawable defaultBg = new RoundedBackgroundDrawable();
        defaultBg.setColor(color);
        defaultBg.setCornerRadius(this.getResources().getDimension(R.dimen.corner_radius));
        // From API 21 the rounded shape is the ripple's content, and with a null mask the ripple
        // is clipped to that content.
        if(Build.VERSION.SDK_INT >= 21) {
            final ColorStateList rippleColorList = ColorStateList.valueOf(getResources().getColor(R.color.ripple_color));
            bg = new RippleDrawable(rippleColorList, defaultBg, null);
        } else {
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            // Lowers only the HSV value: 0.8 becomes 0.72, giving a 10% darker shade with the same
            // hue and saturation.
            hsv[2] *= 0.9f;
            final int pressedColor = Color.HSVToColor(hsv);
            final RoundedBackgroundDrawable pressedBg = new RoundedBackgroundDrawable();
            pressedBg.setColor(pressedColor);
            pressedBg.setCornerRadius(this.getResources().getDimension(R.dimen.corner_radius));
            StateListDrawable drawable = new StateListDrawable();
            // A state list uses the first matching entry, so focused and pressed show the darker
            // shape before the enabled entry; a disabled button matches no entry and shows no
            // background.
            drawable.addState(new int[]{android.R.attr.state_focused}, pressedBg);
            drawable.addState(new int[]{android.R.attr.state_pressed}, pressedBg);
            drawable.addState(new int[]{android.R.attr.state_enabled}, defaultBg);
            bg = drawable;
        }
        setButtonBackground(bg);
    }

    public void setButtonId(int id) {
        this.button.setId(id);
    }

    public void enableButton() {
        this.button.setEnabled(true);
    }

    public void disableButton() {
        this.button.setEnabled(false);
    }
}
