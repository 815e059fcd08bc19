/*
 * Draws the text twice per frame. The first pass draws a stroked outline in outlineColor with no
 * shadow, and the second draws normal filled text in the saved textColor with the configured
 * shadow. Both passes go through the TextView's own paint and colour setters, so the real text
 * colour is kept in the textColor field and restored for the second pass. Outline size, outline
 * colour and shadow values come from the TextViewOutline styled attributes.
 */
package com.elsator.android.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.elsator.android.R;

public class TextViewOutline extends AppCompatTextView {

  public int outlineSize;
  public int outlineColor;

  public float shadowDx;
  public float shadowDy;
  public float shadowRadius;
  public int shadowColor;

  public int textColor;

  public TextViewOutline(Context context, AttributeSet attrs) {
    super(context, attrs);
    setAttributes(attrs);
  }

  private void setAttributes(AttributeSet attrs) {
    outlineSize = 0;
    outlineColor = 0;
    textColor = getCurrentTextColor();
    if (attrs != null) {
      TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TextViewOutline);

      if (a.hasValue(5)) {
        // getDimension returns pixels and the cast truncates them; for example, 2.7 becomes 2.
        outlineSize = (int) a.getDimension(5, 0f);
      }

      if (a.hasValue(4)) {
        outlineColor = a.getColor(4, 0);
      }

      // All four shadow values are read together when any one is set, and missing ones take 0.
      // With none set, the fields keep the Java default of 0.
      if (a.hasValue(3) || a.hasValue(1) || a.hasValue(2) || a.hasValue(0)) {
        shadowDx = a.getFloat(3, 0f);
        shadowDy = a.getFloat(1, 0f);
        shadowRadius = a.getFloat(2, 0f);
        shadowColor = a.getColor(0, 0);
      }
      a.recycle();
    }
  }

  @Override
  public final void onDraw(Canvas c) {
    Paint paint = getPaint();
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(outlineSize);
    // super.setTextColor is used so the override below doesn't overwrite textColor with the
    // outline colour.
    super.setTextColor(outlineColor);
    super.setShadowLayer(0f, 0f, 0f, 0);
    super.onDraw(c);

    paint = getPaint();
    paint.setStyle(Paint.Style.FILL);
    paint.setStrokeWidth(0);
    super.setTextColor(textColor);
    // Restoring the saved colour and shadow here makes the second pass draw the filled glyphs over
    // the stroke, so the outline shows around them.
    super.setShadowLayer(shadowDx, shadowDy, shadowRadius, shadowColor);
    super.onDraw(c);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Measures with the same paint state as the outline pass; the paint stays in stroke mode until
    // the next onDraw resets it.
    Paint paint = getPaint();
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(outlineSize);
    super.setTextColor(outlineColor);
    super.setShadowLayer(0f, 0f, 0f, 0);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * The new value takes effect at the next draw or measure; nothing is invalidated here.
   */
  public void setOutlineColor(int color) {
    outlineColor = color;
  }

  public void setOutlineSize(int size) {
    outlineSize = size;
  }

  @Override
  public void setTextColor(int color) {
    super.setTextColor(color);
    // Saving the colour lets onDraw restore it after the outline pass swaps in outlineColor.
    textColor = color;
  }
}
