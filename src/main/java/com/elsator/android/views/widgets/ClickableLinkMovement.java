/*
 * Turns touches on a TextView into link presses. onTouchEvent maps the touch point to a text
 * offset, finds the ClickableSpan there, highlights it while it is pressed and, on release over
 * the same span, reports a click. The highlight is a BackgroundColorSpan plus a selection, and the
 * span is stored in the view's tag so clearHighlight can remove it later. ClickedSpan turns a span
 * into the string handed to OnLinkClickListener. The pressed span and the drag and highlight flags
 * are instance fields, so one instance tracks one gesture at a time across all the views it
 * serves.
 */
package com.elsator.android.views.widgets;

import android.graphics.RectF;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsator.android.R;

public class ClickableLinkMovement extends LinkMovementMethod {

  public OnLinkClickListener listener;

  public boolean dragging;
  public boolean highlighted;

  public int lastViewHash;
  public ClickableSpan pressedSpan;
  public final RectF linkBounds = new RectF();

  public static ClickableLinkMovement instance;

  public final void highlightSpan(@NonNull final TextView view, @NonNull final ClickableSpan clickableSpan, @NonNull final Spannable text) {
    // The flag stops repeated MOVE events over a link from stacking extra background spans, so
    // only one highlight exists until clearHighlight runs.
    if (highlighted) {
      return;
    }
    highlighted = true;
    final int start = text.getSpanStart(clickableSpan);
    final int end = text.getSpanEnd(clickableSpan);
    final BackgroundColorSpan span = new BackgroundColorSpan(view.getHighlightColor());
    text.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    // The span is kept under this tag id so clearHighlight can find and remove exactly this span
    // instance.
    view.setTag(R.id.networkStatus, span);
    Selection.setSelection(text, start, end);
  }

  public final void clearHighlight(@NonNull final TextView view) {
    if (!highlighted) {
      return;
    }
    highlighted = false;
    final Spannable text = (Spannable) view.getText();
    final BackgroundColorSpan span = (BackgroundColorSpan) view.getTag(R.id.networkStatus);
    text.removeSpan(span);
    Selection.removeSelection(text);
  }

  @Override
  public final boolean onTouchEvent(@NonNull final TextView view, @NonNull final Spannable text, @NonNull final MotionEvent event) {
    // Auto-link is turned off the first time a view (compared by hash code) passes through here,
    // so later setText calls don't add automatic link spans.
    if (lastViewHash != view.hashCode()) {
      lastViewHash = view.hashCode();
      view.setAutoLinkMask(0);
    }

    // Converts the event to layout coordinates by removing the padding and adding the view's
    // scroll offset.
    final int x = (int) event.getX() - view.getTotalPaddingLeft() + view.getScrollX();
    final int y = (int) event.getY() - view.getTotalPaddingTop() + view.getScrollY();
    final Layout layout = view.getLayout();
    final int line = layout.getLineForVertical(y);
    final int offset = layout.getOffsetForHorizontal(line, x);
    linkBounds.left = layout.getLineLeft(line);
    linkBounds.top = layout.getLineTop(line);
    linkBounds.right = linkBounds.left + layout.getLineWidth(line);
    linkBounds.bottom = layout.getLineBottom(line);
    ClickableSpan[] spans = linkBounds.contains(x, y) ? text.getSpans(offset, offset, ClickableSpan.class) : null;
    final ClickableSpan touchedSpan = spans != null && spans.length > 0 ? spans[0] : null;

    // Only DOWN chooses the pressed span and later events compare against it. Sliding from one
    // link onto another and releasing therefore clicks neither.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      pressedSpan = touchedSpan;
    }

    // The event is reported as handled whenever a span was pressed at DOWN, so the TextView keeps
    // receiving this gesture's events.
    final boolean touchHandled = pressedSpan != null;
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        if (touchedSpan != null) {
          highlightSpan(view, touchedSpan, text);
        }
        return touchHandled;
      case MotionEvent.ACTION_MOVE:
        if (!dragging) {
          if (touchedSpan != null) {
            highlightSpan(view, touchedSpan, text);
          } else {
            clearHighlight(view);
          }
        }
        return touchHandled;
      case MotionEvent.ACTION_CANCEL:
        dragging = false;
        pressedSpan = null;
        clearHighlight(view);
        return false;
      case MotionEvent.ACTION_UP:
        // A click needs no drag, a span pressed at DOWN and the same span under the finger at
        // release. When a listener is set, it replaces the span's own onClick.
        if (!dragging && touchHandled && touchedSpan == pressedSpan) {
          final ClickedSpan clickedSpan = ClickedSpan.of(view, touchedSpan);
          if (listener != null) {
            listener.onLinkClicked(clickedSpan.text);
          } else {
            clickedSpan.span.onClick(view);
          }
        }
        // State is reset after every release, whether or not it clicked, so the next DOWN starts
        // fresh.
        dragging = false;
        pressedSpan = null;
        clearHighlight(view);
        return touchHandled;
      default:
        return false;
    }
  }

  public interface OnLinkClickListener {

    void onLinkClicked(@Nullable String url);
  }

  public static class ClickedSpan {

    public ClickableSpan span;
    public String text;

    public static ClickedSpan of(@NonNull final TextView tv, @NonNull final ClickableSpan span) {
      final Spanned buffer = (Spanned) tv.getText();
      String text;
      if (span instanceof URLSpan) {
        // A URLSpan reports its URL, and any other span reports the text it covers; for example, a
        // span over "Terms" yields "Terms".
        text = ((URLSpan) span).getURL();
      } else {
        text = buffer.subSequence(buffer.getSpanStart(span), buffer.getSpanEnd(span)).toString();
      }
      final ClickedSpan ret = new ClickedSpan();
      ret.span = span;
      ret.text = text;
      return ret;
    }
  }
}
