package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.R;

/**
 * Pairs a FrameLayout root with one text view. The constructor takes both ready made and does no
 * lookup or null check.
 */
public final class FrameTitleBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final AppCompatTextView infoRoot;

  /** The same view as infoRoot, under the name the search filter chips use. */
  public final AppCompatTextView chipText;

  public FrameTitleBinding(FrameLayout rootView, AppCompatTextView infoRoot) {
    this.rootView = rootView;
    this.infoRoot = infoRoot;
    this.chipText = infoRoot;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /** Inflates layout frame_title; its root is a FrameLayout holding the text view info_root. */
  public static FrameTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    AppCompatTextView infoRoot = root.findViewById(R.id.info_root);
    if (infoRoot == null) {
      throw new NullPointerException("Missing required view with ID: info_root");
    }
    return new FrameTitleBinding((FrameLayout) root, infoRoot);
  }
}
