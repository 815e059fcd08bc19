/*
 * Binds expandable_item, a row with a container, a toggle button, an answer and a question.
 * inflate builds the tree, and bind fetches these four required children in that order. If one is
 * missing, bind throws a NullPointerException with that ID's name. The binding only holds
 * references; nothing here shows or hides the answer.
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
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageButton;

/** View binding of layout expandable_item. */
public final class ExpandableItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * The lookup result is cast to AppCompatImageButton on assignment, so a toggle of an unrelated
   * view class makes bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton toggle;

  @NonNull
  public final AppCompatTextView answer;

  @NonNull
  public final AppCompatTextView question;

  public ExpandableItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container, @NonNull AppCompatImageButton toggle, @NonNull AppCompatTextView answer, @NonNull AppCompatTextView question) {
    this.rootView = rootView;
    this.container = container;
    this.toggle = toggle;
    this.answer = answer;
    this.question = question;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView below attaches the root only when attachToParent is true.
    View root = inflater.inflate(R.layout.expandable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first required ID, so a missing container is reported ahead of any later missing view.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.toggle;
      AppCompatImageButton toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }
      id = R.id.answer;
      AppCompatTextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }
      id = R.id.question;
      AppCompatTextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }
      // The cast requires expandable_item to have a ConstraintLayout root.
      return new ExpandableItemBinding((ConstraintLayout) rootView, container, toggle, answer, question);
    }
    // Gives the exception the resource name of the ID that failed, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
