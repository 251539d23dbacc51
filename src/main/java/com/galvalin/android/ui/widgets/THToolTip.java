/*
 * Shows a text bubble with an arrow on top of the current activity's content, inside a full-window
 * FrameLayout overlay that holds the tooltip. The Builder sets text, position, direction and
 * animation flags, then calls show(). show() checks for text, removes any earlier overlay and
 * re-adds it. Adding the overlay re-adds the arrow row and registers a pre-draw listener that
 * places the tooltip and fades it in once its size is known. A touch on the overlay or a call to
 * hide() fades it out and takes the overlay off the window; detaching the overlay's parent does
 * the same cleanup.
 */
package com.galvalin.android.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galvalin.android.R;

public class THToolTip extends LinearLayout {

  //VARS
  private Direction direction = Direction.BOTTOM;
  /**
   * Reference position in window content coordinates, set through setPoint or setAnchor; it must
   * be set before the first draw after show(), because onPreDraw reads it without a null check.
   */
  private PointF point;
  /**
   * Optional extra shift added to the computed position; null means no shift.
   */
  private PointF offset;
  private boolean fadeIn = true;
  /**
   * When true, show and hide slide the tooltip 20 px while fading over animationDuration; when
   * false, alpha is set directly.
   */
  private boolean shouldAnimate = true;
  private int animationDuration = 0;
  /**
   * Arrow size in pixels from dimension resources; arrowHeight is also the height of the row that
   * holds the arrow and enters every vertical offset below.
   */
  private int arrowWidth = 0;
  private int arrowHeight = 0;

  //UIVIEWS
  private THTextView title;
  private THTextView subtitle;
  private LinearLayout bubble;
  private ArrowView arrow;
  /**
   * Full-window container for the tooltip; whether it has a parent is the sole test addToolTip and
   * removeTooltip use for "currently shown".
   */
  private FrameLayout overlay;
  private FragmentActivity context;
  private View anchor;

  //UI PARAMS
  private FrameLayout.LayoutParams overlayParams;

  /**
   * All possible Directions for the Popup
   * ARROW views should respect each of
   * the views below
   */
  public static enum Direction {
    TOP, BOTTOM, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
  }

  /**
   * We call this after the view has been rendered
   * So we can properly calculate positions
   */
  private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {

    // Runs on the first draw after addToolTip, when getWidth and getHeight include both the bubble
    // and the arrow row, so the tooltip can be placed relative to point.
    @Override
    public boolean onPreDraw() {

      //Height and width of the tooltip
      float w = (float) THToolTip.this.getWidth();
      float h = (float) THToolTip.this.getHeight();
      float cw = w / 2.f;
      float x = 0;
      float y = 0;

      // Example for TOP with w = 200, h = 60, arrowHeight = 10 and point (300, 500): x = 300 - 100
      // = 200, y = 500 - (120 + 10) = 370.
      if (direction == Direction.TOP) {
        x = point.x - cw;
        y = point.y - (2 * h + arrowHeight);
      } else if (direction == Direction.TOP_LEFT) {
        // With arrowWidth = 20 the inset is 20 + 20 / 2 = 30 (integer division), so for w = 200
        // and point.x = 300, x = 300 - 200 + 30 = 130.
        x = point.x - w + (arrowWidth + arrowWidth / 2);
        y = point.y - (2 * h + arrowHeight);
      } else if (direction == Direction.TOP_RIGHT) {
        x = point.x - (arrowWidth + arrowWidth / 2);
        y = point.y - (2 * h + arrowHeight);
      } else if (direction == Direction.BOTTOM_LEFT) {
        x = point.x - w + (arrowWidth + arrowWidth / 2);
        y = point.y - h + arrowHeight;
      } else if (direction == Direction.BOTTOM_RIGHT) {
        x = point.x - (arrowWidth + arrowWidth / 2);
        y = point.y - h + arrowHeight;
      } else {
        // BOTTOM and any other value share this case; with h = 60, arrowHeight = 10 and point.y =
        // 500, y = 500 - 60 + 10 = 450.
        x = point.x - cw;
        y = point.y - h + arrowHeight;
      }

      if (offset != null) {
        x += offset.x;
        y += offset.y;
      }

      setX(x);
      setY(y);

      // Top directions slide up by 20 px on entry, the others slide down; hide() slides the
      // opposite way.
      if (shouldAnimate) {
        int translation = 20;
        if (direction == Direction.TOP || direction == Direction.TOP_LEFT || direction == Direction.TOP_RIGHT) {
          translation = -20;
        }

        animate().alpha(1.0f)
            .translationYBy(translation)
            .setDuration(animationDuration)
            .start();
      } else {
        setAlpha(1.0f);
      }

      // Removing the listener makes positioning and the fade-in run once per show; addToolTip
      // registers it again on the next show.
      THToolTip.this.getViewTreeObserver().removeOnPreDrawListener(this);
      return true;
    }
  };

  /**
   * Keep a listener for removing it
   */
  private View.OnTouchListener overlayTouchListener = new View.OnTouchListener() {
    @Override
    public boolean onTouch (View view, MotionEvent motionEvent){
      // Returning false leaves the touch unconsumed, so the overlay does not keep the touch stream
      // after hiding.
      hide();
      return false;
    }
  };

  /**
   * Listener for removing the window when it gets detached
   */
  private View.OnAttachStateChangeListener attachStateChangeListener = new
      View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
          // Cleans up when the content container leaves the window; it also takes the tooltip out
          // of the overlay.
          getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
          removeTooltip();
          overlay.removeView(THToolTip.this);
        }
      };

  /**
   * Inits the tooltip
   *
   * @param context - the context
   */
  public THToolTip(Context context) {
    super(context);
    // The cast throws ClassCastException for any context that is not a FragmentActivity; the
    // activity's window is needed in addToolTip.
    this.context = (FragmentActivity) context;
    init();
  }

  /**
   * Rebuilds the Tooltip
   * To be the specs we want
   */
  private void init() {
    // Do setup
    setOrientation(VERTICAL);
    // Starts fully transparent so nothing shows at the default position before onPreDraw has
    // placed it.
    setAlpha(0.f);

    Resources resources = getResources();
    animationDuration = resources.getInteger(R.integer.animation_duration);
    arrowWidth = resources.getDimensionPixelSize(R.dimen.tooltip_arrow_width);
    arrowHeight = resources.getDimensionPixelSize(R.dimen.tooltip_arrow_height);

    //make ui
    bubble = new LinearLayout(context);
    title = new THTextView(context);
    subtitle = new THTextView(context);
    arrow = new ArrowView(context, arrowWidth, arrowHeight);
    overlay = new FrameLayout(context);

    title.setVisibility(GONE);
    title.setTextColor(Color.WHITE);

    subtitle.setVisibility(GONE);
    // Title and subtitle start GONE, so an unset one takes no space in the bubble; the setters
    // make them visible.
    subtitle.setTextColor(resources.getColor(R.color.inverted_light_alpha));

    // Padding
    int padding = resources.getDimensionPixelSize(R.dimen.text_margin);
    bubble.setPadding(padding, padding / 2, padding, padding / 2);

    // Style it
    bubble.setBackgroundResource(R.drawable.tooltip_bg);
    bubble.setOrientation(VERTICAL);

    // Add to ui
    bubble.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams
        .WRAP_CONTENT));
    bubble.addView(subtitle, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams
        .WRAP_CONTENT));

    // Default arrow direction; Builder.direction replaces it along with the direction field.
    arrow.setViewDirection(direction);

    addView(bubble, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams
        .WRAP_CONTENT));

    // Make the overlay
    overlay.setOnTouchListener(overlayTouchListener);
    // The tooltip stays the overlay's child across shows; only the overlay itself is added to and
    // removed from the window.
    overlay.addView(this, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams
        .WRAP_CONTENT));
    overlayParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

  }

  /**
   * Shows the tooltip
   */
  public void show() {
    // Throws IllegalArgumentException when both texts are empty, checked on every show.
    if (TextUtils.isEmpty(this.title.getText()) && TextUtils.isEmpty(this.subtitle.getText())) {
      // Empty tooltip!
      throw new IllegalArgumentException("A title or a subtitle are required for THToolTip");
    }

    // Removing first lets a repeated show rebuild the arrow row and replay the positioning and
    // fade-in.
    removeTooltip();
    addToolTip();
  }

  /**
   * Hides the tooltip
   */
  public void hide() {
    if (shouldAnimate) {
      int translation = -20;
      if (direction == Direction.TOP || direction == Direction.TOP_LEFT || direction == Direction.TOP_RIGHT) {
        translation = 20;
      }
      // The overlay leaves the window once the fade-out ends.
      animate().alpha(0.0f)
          .translationYBy(translation)
          .setDuration(animationDuration)
          .withEndAction(new Runnable() {
            @Override
            public void run() {
              removeTooltip();
            }
          })
          .start();
    } else {
      // Without animation the overlay is removed at once.
      setAlpha(0.0f);
      removeTooltip();
    }
  }


  /**
   * B U I L D E R     M E T H O D S
   */
  public void setTitle(String str) {
    this.title.setText(str);
    this.title.setVisibility(VISIBLE);
  }

  public void setTitle(int resId) {
    this.title.setText(resId);
    this.title.setVisibility(VISIBLE);
  }

  public void setSubtitle(String str) {
    this.subtitle.setText(str);
    this.subtitle.setVisibility(VISIBLE);
  }

  public void setSubtitle(int resId) {
    this.subtitle.setText(resId);
    this.subtitle.setVisibility(VISIBLE);
  }

  public void setAnchor(View view) {
    this.anchor = view;
    int[] anchorPos = new int[2];
    Rect anchorDisplayFrame = new Rect();
    // getLocationOnScreen gives the anchor's top-left corner; subtracting the visible frame's
    // origin converts it to window content coordinates, e.g. screen (40, 300) with frame top 75
    // gives (40, 225).
    view.getLocationOnScreen(anchorPos);
    view.getWindowVisibleDisplayFrame(anchorDisplayFrame);
    PointF point = new PointF(anchorPos[0] - anchorDisplayFrame.left, anchorPos[1] -
        anchorDisplayFrame.top);
    setPoint(point);
  }

  public void setPoint(PointF point) {
    this.point = point;
  }

  public void setOffset(PointF offset) {
    this.offset = offset;
  }

  /**
   * Adds the tooltip overlay to the activity window
   */
  private void addToolTip() {
    if (overlay.getParent() == null) {
      // Full-width row arrowHeight tall; the arrow view itself draws within it.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, arrowHeight);

      // Index -1 appends the arrow below the bubble for top directions; index 0 puts it above the
      // bubble for the others.
      if (direction == Direction.TOP || direction == Direction.TOP_LEFT || direction == Direction.TOP_RIGHT) {
        //add at bottom of view!
        addView(arrow, -1, params);
      } else {
        //add at top of view!
        addView(arrow, 0, params);
      }

      // Registered on each show, so the tooltip is positioned and faded in on its first draw.
      getViewTreeObserver().addOnPreDrawListener(preDrawListener);
      context.getWindow().addContentView(overlay, overlayParams);
      // The parent is the window's content container that addContentView used; the attach listener
      // is registered there so removal of that container triggers cleanup.
      ViewGroup parent = (ViewGroup) overlay.getParent();
      parent.addOnAttachStateChangeListener(attachStateChangeListener);
    }
  }

  /**
   * Removes the Tooltip
   */
  private void removeTooltip() {
    if (overlay.getParent() != null) {
      // The arrow must leave this layout before the next addToolTip, or adding it again would
      // throw because it already has a parent, and its index may change with the direction.
      removeView(arrow);
      ViewGroup parent = (ViewGroup) overlay.getParent();
      parent.removeOnAttachStateChangeListener(attachStateChangeListener);
      parent.removeView(overlay);
    }
  }

  /**
   * Builder Pattern Constructor
   */
  public static Builder with(Context context) {
    return new Builder(context);
  }

  /**
   * Builder Pattern Type
   */
  public static class Builder {
    //VARS
    private THToolTip toolTip;

    /**
     * Init
     *
     * @param context - the context
     */
    public Builder(Context context) {
      toolTip = new THToolTip(context);
    }

    public Builder at(PointF point) {
      toolTip.setPoint(point);
      return this;
    }

    public Builder offset(PointF offset) {
      toolTip.setOffset(offset);
      return this;
    }

    public Builder anchor(View view) {
      toolTip.setAnchor(view);
      return this;
    }

    public Builder title(String title) {
      toolTip.setTitle(title);
      return this;
    }

    public Builder title(int title) {
      toolTip.setTitle(title);
      return this;
    }

    public Builder subtitle(String subtitle) {
      toolTip.setSubtitle(subtitle);
      return this;
    }

    public Builder subtitle(int subtitle) {
      toolTip.setSubtitle(subtitle);
      return this;
    }

    public Builder maxWidth(int width) {
      // Only the title gets the width limit; the subtitle is left unchanged.
      toolTip.title.setMaxWidth(width);
      return this;
    }

    public Builder align(int GRAVITY) {
      // The gravity is applied to the bubble and to both text views.
      toolTip.bubble.setGravity(GRAVITY);
      toolTip.title.setGravity(GRAVITY);
      toolTip.subtitle.setGravity(GRAVITY);
      return this;
    }

    public Builder direction(Direction direction) {
      // Set before show(), because addToolTip picks the arrow's position and onPreDraw the
      // placement from this field.
      toolTip.direction = direction;
      toolTip.arrow.setViewDirection(direction);
      return this;
    }

    public Builder animateIn(boolean animateIn) {
      toolTip.shouldAnimate = animateIn;
      return this;
    }

    public Builder fadeIn(boolean fadeIn) {
      toolTip.fadeIn = fadeIn;
      return this;
    }

    public void show() {
      toolTip.show();
    }
  }

}
