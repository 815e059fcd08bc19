/*
 * Holds direct references to the eight child views of one series_dialog layout instance and its
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which looks up each child
 * in a fixed order inside a labeled block. bind leaves the block at the first absent view and
 * throws a NullPointerException naming it; the constructor runs only when all eight were found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ProgressBar;
import com.elsator.android.views.widgets.UIComponentErrorStates;
import com.elsator.android.views.widgets.UIComponentInputField;

/** View binding of layout series_dialog. */
public final class SeriesDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View actionButton;

  /**
   * categoryField and titleField share the UIComponentInputField type and differ only by id, so
   * mixing them up in bind's argument list would still compile.
   */
  @NonNull
  public final UIComponentInputField categoryField;

  @NonNull
  public final View closeIcon;

  @NonNull
  public final View createButton;

  @NonNull
  public final UIComponentErrorStates errorStates;

  /**
   * Typed as ProgressBar here, so progress APIs are available without a cast.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UIComponentInputField titleField;

  /**
   * Nine positional parameters; their order must match the call in bind.
   */
  public SeriesDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View actionButton, @NonNull UIComponentInputField categoryField, @NonNull View closeIcon, @NonNull View createButton, @NonNull UIComponentErrorStates errorStates, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull UIComponentInputField titleField) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.categoryField = categoryField;
    this.closeIcon = closeIcon;
    this.createButton = createButton;
    this.errorStates = errorStates;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.titleField = titleField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root; a true attachToParent needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.series_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it is the id that was missing.
    int id;
    missingId: {
      id = R.id.action_button;
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      // Example: if action_button exists but category_field does not, id is R.id.category_field
      // when the break fires, and closeIcon and later views are never searched.
      id = R.id.category_field;
      UIComponentInputField categoryField = ViewBindings.findChildViewById(rootView, id);
      if (categoryField == null) {
        break missingId;
      }
      id = R.id.close_icon;
      View closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }
      id = R.id.create_button;
      View createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }
      id = R.id.error_states;
      UIComponentErrorStates errorStates = ViewBindings.findChildViewById(rootView, id);
      if (errorStates == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.title_field;
      UIComponentInputField titleField = ViewBindings.findChildViewById(rootView, id);
      if (titleField == null) {
        break missingId;
      }
      // The cast to ConstraintLayout runs only after all lookups succeed.
      return new SeriesDialogBinding((ConstraintLayout) rootView, actionButton, categoryField, closeIcon, createButton, errorStates, progressBar, recyclerView, titleField);
    }
    // Reached only by a break; getResourceName turns the int id into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
