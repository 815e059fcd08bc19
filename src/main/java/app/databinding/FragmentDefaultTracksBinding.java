/*
 * Binds fragment_default_tracks: bind looks up eight children by ID in order and passes them to
 * the constructor, which also stores the tracks list a second time under tracksRecycler. Any
 * absent ID stops bind with a NullPointerException naming it, so a binding is built only when
 * every view is present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout fragment_default_tracks. */
public final class FragmentDefaultTracksBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * continueButton, loader and skipButton are typed as plain View, so their widget-specific
   * methods need a cast.
   */
  @NonNull
  public final View continueButton;

  @NonNull
  public final TextView ctaButton;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final View loader;

  @NonNull
  public final RecyclerView rcvTracks;

  @NonNull
  public final View skipButton;

  @NonNull
  public final TextView subTitleTv;

  /** The tracks list under the name the fragment uses (the same view as rcvTracks). */
  @NonNull
  public final RecyclerView tracksRecycler;

  @NonNull
  public final TextView titleTv;

  /**
   * The constructor has no tracksRecycler parameter; it copies rcvTracks into both fields, so
   * direct callers pass eight views plus the root.
   */
  public FragmentDefaultTracksBinding(@NonNull ConstraintLayout rootView, @NonNull View continueButton, @NonNull TextView ctaButton, @NonNull TextView descriptionTv, @NonNull View loader, @NonNull RecyclerView rcvTracks, @NonNull View skipButton, @NonNull TextView subTitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.ctaButton = ctaButton;
    this.descriptionTv = descriptionTv;
    this.loader = loader;
    this.rcvTracks = rcvTracks;
    // Both fields hold one reference, so setting an adapter or layout manager through either name
    // affects the single list, and the two can never point at different views.
    this.tracksRecycler = rcvTracks;
    this.skipButton = skipButton;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDefaultTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDefaultTracksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the new root that bind needs; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_default_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDefaultTracksBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still set, so the exception
    // below names the first absent view in this order. For example, if rcv_tracks is absent, the
    // three later IDs are never checked.
    missingId: {
      id = R.id.continue_button;
      View continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      id = R.id.cta_button;
      TextView ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }
      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }
      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      id = R.id.rcv_tracks;
      RecyclerView rcvTracks = ViewBindings.findChildViewById(rootView, id);
      if (rcvTracks == null) {
        break missingId;
      }
      id = R.id.skip_button;
      View skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }
      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }
      // The cast requires a ConstraintLayout root, or it throws ClassCastException after all eight
      // lookups pass.
      return new FragmentDefaultTracksBinding((ConstraintLayout) rootView, continueButton, ctaButton, descriptionTv, loader, rcvTracks, skipButton, subTitleTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
