/*
 * Holds direct references to the views of the dialog_comment layout so callers can reach them
 * without repeated lookups. The inflate methods create the view tree and pass its root to bind.
 * bind looks up each required child by ID in a fixed order and builds the binding only when all of
 * them are found. The first absent ID stops the lookup and is reported by name in a
 * NullPointerException. The constructor also fills three derived fields: commentInput aliases
 * input, replyLayout comes from an optional lookup, and emptyLayout is a ViewBinding whose root
 * falls back to the states view.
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
import com.elsator.android.views.widgets.UIComponentEmptyStates;
import com.google.android.material.textfield.TextInputEditText;

/** View binding of layout dialog_comment. */
public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout scrollWrapper;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final AppCompatImageView avatar;

  /**
   * Nested binding built by CommentCardBinding.bind from the view with ID comment, so it exists
   * only after that view was found.
   */
  @NonNull
  public final CommentCardBinding comment;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final AppCompatTextView backButton;

  /** The comment being written: the input field under the name the send tap reads it by. */
  @NonNull
  public final TextInputEditText commentInput;

  /** The row shown above the input while a reply is being written; null in a layout without it. */
  @Nullable
  public final View replyLayout;

  /** The no-comments panel, hidden once a comment is sent. */
  @NonNull
  public final ViewBinding emptyLayout;

  public DialogCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout scrollWrapper, @NonNull TextInputEditText input, @NonNull AppCompatImageView avatar, @NonNull CommentCardBinding comment, @NonNull RecyclerView recyclerView, @NonNull UIComponentEmptyStates states, @NonNull AppCompatTextView backButton) {
    this.rootView = rootView;
    this.scrollWrapper = scrollWrapper;
    this.input = input;
    this.avatar = avatar;
    this.comment = comment;
    this.recyclerView = recyclerView;
    this.states = states;
    this.backButton = backButton;
    // commentInput and input refer to the same object, so text set or read through either name is
    // the same text.
    this.commentInput = input;
    // findViewById searches the whole tree under the root. A miss leaves replyLayout null instead
    // of throwing, unlike the required views in bind.
    this.replyLayout = rootView.findViewById(R.id.replyLayout);
    // Held in a final local so the lambda below can capture it. The lookup runs once, at
    // construction, not on each getRoot call.
    final View emptyView = rootView.findViewById(R.id.emptyLayout);
    // ViewBinding's single abstract method is getRoot, so this lambda implements it. Each call
    // returns the emptyLayout view if one was found, else the states component, so the result is
    // never null.
    this.emptyLayout = () -> emptyView != null ? emptyView : states;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the parent only supplies layout parameters.
    // Attaching, if asked for, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID being searched,
    // and the code after the block turns that ID into a name.
    missingId: {
      id = R.id.scrollWrapper;
      ConstraintLayout scrollWrapper = ViewBindings.findChildViewById(rootView, id);
      if (scrollWrapper == null) {
        break missingId;
      }
      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }
      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.comment;
      View commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }
      CommentCardBinding comment = CommentCardBinding.bind(commentView);
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }
      id = R.id.back_button;
      AppCompatTextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      // The cast requires the root of dialog_comment to be a ConstraintLayout; a root of another
      // type throws ClassCastException here.
      return new DialogCommentBinding((ConstraintLayout) rootView, scrollWrapper, input, avatar, comment, recyclerView, states, backButton);
    }
    // getResourceName turns the integer ID into its full resource name, so the message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
