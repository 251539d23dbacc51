/*
 * Image button that signals its state through view alpha, using default, pressed, focused and
 * disabled levels that can come from layout attributes. It installs its own focus listener and,
 * below API 21, its own touch listener, and overrides the public listener setters so a caller's
 * listener is stored and called after the alpha change instead of replacing the internal one. From
 * API 21 a ripple background gives the press feedback instead, and a caller's touch listener goes
 * straight to the view.
 */
package com.galvalin.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.galvalin.android.R;

public class THImageButton extends ImageButton {

    private float defaultAlpha = 0.5f;
    private float pressedAlpha = 0.75f;
    /**
     * Takes pressedAlpha's value, 0.75, because field initializers run in declaration order.
     */
    private float focusedAlpha = this.pressedAlpha;
    private float disabledAlpha = 0.3f;

    public THImageButton(Context context) {
        super(context);
        init(null);
    }

    public THImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Calls super to bypass the override, which would only store the listener; _focusListener
        // is already set because all field initializers run before the constructor body.
        super.setOnFocusChangeListener(_focusListener);
        if(Build.VERSION.SDK_INT >= 21) {
            setBackgroundResource(R.drawable.ripple);
        } else {
            // Calls super because below API 21 this class's setOnTouchListener only stores the
            // caller's listener, which _touchListener then forwards to.
            super.setOnTouchListener(_touchListener);
        }
        if (attrs != null) {
            TypedArray a = this.getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.THImageButton, 0, 0);

            try {
                this.defaultAlpha = a.getFloat(0, this.defaultAlpha);
                // Indices follow the styleable's entry order, and missing values derive from the
                // resolved default: 0.5 gives pressed 0.75 and disabled 0.3, while 0.8 gives
                // pressed min(1, 1.2) = 1.0 and disabled max(0.3, 0.48) = 0.48.
                this.pressedAlpha = a.getFloat(1, Math.min(1f, this.defaultAlpha * 1.5f));
                this.focusedAlpha = a.getFloat(2, this.pressedAlpha);
                this.disabledAlpha = a.getFloat(3, Math.max(0.3f, this.defaultAlpha * 0.6f));
            } finally {
                a.recycle();
            }
        }

        this.setAlpha(this.defaultAlpha);

    }

    public void enable() {
        this.enable(this.defaultAlpha);
    }

    /**
     * The given alpha lasts only until the next focus or touch event, which sets defaultAlpha or
     * pressedAlpha.
     */
    public void enable(float alpha) {
        this.setEnabled(true);
        this.setAlpha(alpha);
    }

    public void disable() {
        this.disable(this.disabledAlpha);
    }

    public void disable(float alpha) {
        this.setEnabled(false);
        this.setAlpha(alpha);
    }

    public float getDefaultAlpha() {
        return defaultAlpha;
    }

    public void setDefaultAlpha(float defaultAlpha) {
        // Only the default level is applied at once; the other setters take effect at the next
        // focus or touch event, or at disable() for disabledAlpha.
        this.defaultAlpha = defaultAlpha;
        this.setAlpha(this.defaultAlpha);
    }

    public float getPressedAlpha() {
        return pressedAlpha;
    }

    public void setPressedAlpha(float pressedAlpha) {
        this.pressedAlpha = pressedAlpha;
    }

    public float getFocusedAlpha() {
        return focusedAlpha;
    }

    public void setFocusedAlpha(float focusedAlpha) {
        this.focusedAlpha = focusedAlpha;
    }

    public float getDisabledAlpha() {
        return disabledAlpha;
    }

    public void setDisabledAlpha(float disabledAlpha) {
        this.disabledAlpha = disabledAlpha;
    }

    private OnFocusChangeListener focusListener;
    private OnTouchListener touchListener;

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        // Only stored; _focusListener calls it after setting the alpha.
        this.focusListener = listener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        this.touchListener = listener;
        // From API 21 no internal touch listener exists, so the caller's is installed directly;
        // below that it is only stored and called by _touchListener.
        if(Build.VERSION.SDK_INT >= 21) {
            super.setOnTouchListener(listener);
        }
    }

    private OnFocusChangeListener _focusListener = new OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(hasFocus) {
                THImageButton.this.setAlpha(focusedAlpha);
            } else {
                THImageButton.this.setAlpha(defaultAlpha);
            }
            if(focusListener != null) {
                focusListener.onFocusChange(v, hasFocus);
            }
        }
    };

    private OnTouchListener _touchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int action = event.getAction();
            // Release, cancel, outside and hover-exit restore the default level; every other
            // action, such as down or move, shows the pressed level.
            if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE || action == MotionEvent.ACTION_HOVER_EXIT) {
                THImageButton.this.setAlpha(defaultAlpha);
            } else {
                THImageButton.this.setAlpha(pressedAlpha);
            }
            // Returns false when no caller listener is set, so the button's own touch handling
            // such as clicks still runs.
            return touchListener != null ? touchListener.onTouch(v, event) : false;
        }
    };

}
