/*
 * Wraps an inflated syllabus_item view tree and exposes its header, arrow, image, options list,
 * title and topic-count views as final fields. Callers either inflate the layout through one of
 * the two inflate overloads or pass an existing root to bind, and both paths end in bind. bind
 * resolves all six children by id before the constructor runs, so a binding exists only when every
 * child is present. getRoot returns the same root that bind cast to ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout syllabus_item. */
public final class SyllabusItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final RecyclerView rcvOptions;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTopicCount;

  /**
   * Only stores the references it is given and checks none of them, so callers other than bind
   * must supply non-null views themselves.
   */
  public SyllabusItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout header, @NonNull AppCompatImageView arrow, @NonNull AppCompatImageView image, @NonNull RecyclerView options, @NonNull AppCompatTextView title, @NonNull AppCompatTextView topicCount) {
    this.rootView = rootView;
    this.clHeader = header;
    this.ivArrow = arrow;
    this.ivImage = image;
    this.rcvOptions = options;
    this.tvTitle = title;
    this.tvTopicCount = topicCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyllabusItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is left detached and
    // the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyllabusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the parent, when given, only informs layout params;
    // attaching is done by the explicit addView below. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.syllabus_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyllabusItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, and id always
    // holds the id of the lookup that failed because it is set just before each search. Lookups
    // run in field order, so if both ivArrow and tvTitle were absent the message would name
    // ivArrow.
    missingId: {
      id = R.id.clHeader;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.ivArrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }
      id = R.id.ivImage;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.rcvOptions;
      RecyclerView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.tvTopicCount;
      AppCompatTextView topicCount = ViewBindings.findChildViewById(rootView, id);
      if (topicCount == null) {
        break missingId;
      }
      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // of the given tree is not a ConstraintLayout.
      return new SyllabusItemBinding((ConstraintLayout) rootView, header, arrow, image, options, title, topicCount);
    }
    // Turns the failing numeric id into its resource name so the exception message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
