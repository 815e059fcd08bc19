/*
 * Holds direct references to the six required child views of the comments layout, whose root is a
 * ConstraintLayout. inflate builds the layout and hands the root to bind. bind looks up each child
 * by ID in a fixed order and throws on the first one missing, so a binding built this way has all
 * fields set.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

/** View binding of layout comments. */
public final class CommentsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * closeIv and sendIv are typed only as View: they offer View methods such as click listeners,
   * but image methods need a cast.
   */
  @NonNull
  public final View closeIv;

  @NonNull
  public final RecyclerView commentsRv;

  /**
   * A project widget found like any other child; bind does not configure it.
   */
  @NonNull
  public final UIComponentEmptyStates emptyStates;

  @NonNull
  public final AppCompatEditText inputEt;

  @NonNull
  public final View sendIv;

  @NonNull
  public final AppCompatImageView userIv;

  public CommentsBinding(@NonNull ConstraintLayout rootView, @NonNull View closeIv, @NonNull RecyclerView commentsRv, @NonNull UIComponentEmptyStates emptyStates, @NonNull AppCompatEditText inputEt, @NonNull View sendIv, @NonNull AppCompatImageView userIv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.commentsRv = commentsRv;
    this.emptyStates = emptyStates;
    this.inputEt = inputEt;
    this.sendIv = sendIv;
    this.userIv = userIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root; parent only supplies its
    // LayoutParams.
    View root = inflater.inflate(R.layout.comments, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still set to that view's ID. The order, close_iv first
    // and user_iv last, decides which ID is reported when several are missing.
    missingId: {
      id = R.id.close_iv;
      View closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }
      id = R.id.comments_rv;
      RecyclerView commentsRv = ViewBindings.findChildViewById(rootView, id);
      if (commentsRv == null) {
        break missingId;
      }
      id = R.id.empty_states;
      UIComponentEmptyStates emptyStates = ViewBindings.findChildViewById(rootView, id);
      if (emptyStates == null) {
        break missingId;
      }
      id = R.id.input_et;
      AppCompatEditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }
      id = R.id.send_iv;
      View sendIv = ViewBindings.findChildViewById(rootView, id);
      if (sendIv == null) {
        break missingId;
      }
      id = R.id.user_iv;
      AppCompatImageView userIv = ViewBindings.findChildViewById(rootView, id);
      if (userIv == null) {
        break missingId;
      }
      // Casting the root throws ClassCastException when bind is given a view that is not a
      // ConstraintLayout.
      return new CommentsBinding((ConstraintLayout) rootView, closeIv, commentsRv, emptyStates, inputEt, sendIv, userIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the missing view's resource name, for example one ending in
    // id/input_et.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
