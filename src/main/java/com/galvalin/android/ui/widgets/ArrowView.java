/*
 * Draws a filled triangle of arrowWidth by arrowHeight with an anti-aliased paint set to the
 * tooltip background colour. Nothing is drawn until setViewDirection supplies a direction; the
 * direction chooses the horizontal position of the triangle and whether its tip is at the top or
 * bottom edge.
 */
package com.galvalin.android.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.galvalin.android.R;

/**
 * Custom view that draws an arrow.
 */
public class ArrowView extends View {

  private int arrowWidth = 0;
  private int arrowHeight = 0;

  private Paint paint;
  private Path path;

  private THToolTip.Direction direction;

  public ArrowView(final Context context, final int width, final int height) {
    super(context);
    arrowWidth = width;
    arrowHeight = height;
    paint = new Paint();
    paint.setStyle(Paint.Style.FILL);
    paint.setAntiAlias(true);
    setColor(getResources().getColor(R.color.tooltip_bg));
    path = new Path();
  }

  @Override
  protected void onDraw(final Canvas canvas) {
    // With no direction set the view stays blank.
    if (direction != null) {
      int originY, endY, xPos;
      final int width = getWidth();
      path.reset();

      // For the TOP cases the base runs along y = 0 and the tip sits at arrowHeight, so the
      // triangle points down.
      if (direction == THToolTip.Direction.TOP) {
        xPos = width / 2;
        originY = 0;
        endY = arrowHeight;
      }
      else if (direction == THToolTip.Direction.TOP_LEFT) {
        // Puts the tip one and a half widths from the right edge; with width 200 and arrowWidth
        // 20, xPos is 170 and the base spans 160 to 180.
        xPos = width - arrowWidth - arrowWidth / 2;
        originY = 0;
        endY = arrowHeight;
      }
      else if (direction == THToolTip.Direction.TOP_RIGHT) {
        // Puts the tip one and a half widths from the left edge; with arrowWidth 20, xPos is 30
        // and the base spans 20 to 40.
        xPos = arrowWidth + arrowWidth / 2;
        originY = 0;
        endY = arrowHeight;
      }
      else if (direction == THToolTip.Direction.BOTTOM_LEFT) {
        // For the BOTTOM cases the base sits at arrowHeight and the tip at y = 0, so the triangle
        // points up.
        xPos = width - arrowWidth - arrowWidth / 2;
        originY = arrowHeight;
        endY = 0;
      }
      else if (direction == THToolTip.Direction.BOTTOM_RIGHT) {
        xPos = arrowWidth + arrowWidth / 2;
        originY = arrowHeight;
        endY = 0;
      }
      else {
        // Any other direction, BOTTOM included, gives a centred upward triangle.
        xPos = width / 2;
        originY = arrowHeight;
        endY = 0;
      }

      // The tip goes to endY and both base corners to originY, each half a width from xPos.
      path.moveTo(xPos, endY);
      path.lineTo(xPos - arrowWidth / 2, originY);
      path.lineTo(xPos + arrowWidth / 2, originY);
      path.close();
      canvas.drawPath(path, paint);
    }
  }

  public int getArrowWidth() {
    return arrowWidth;
  }

  /**
   * The size setters don't redraw; a new size shows on the next draw.
   */
  public void setArrowWidth(final int arrowWidth) {
    this.arrowWidth = arrowWidth;
  }

  public int getArrowHeight() {
    return arrowHeight;
  }

  public void setArrowHeight(final int arrowHeight) {
    this.arrowHeight = arrowHeight;
  }

  public THToolTip.Direction getDirection() {
    return direction;
  }

  public void setViewDirection(final THToolTip.Direction direction) {
    this.direction = direction;
  }

  public void setColor(final int color) {
    paint.setColor(color);
  }

  public int getColor() {
    return paint.getColor();
  }
}
