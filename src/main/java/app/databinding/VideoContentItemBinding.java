/*
 * Binds the video_content_item row's eight child views to typed fields: five image views and three
 * text views. inflate creates the layout and passes its root to bind. bind looks up each view by
 * id in a fixed order. It either builds the binding with all eight or throws, naming the first id
 * it could not find. Some field names differ from their ids, so the lookups in bind are the
 * mapping to check when the layout changes.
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

/** View binding of layout video_content_item. */
public final class VideoContentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView optionOne;

  @NonNull
  public final AppCompatTextView categoryText;

  @NonNull
  public final AppCompatImageView optionTwo;

  @NonNull
  public final AppCompatImageView imageIv;

  @NonNull
  public final AppCompatImageView dragHandle;

  @NonNull
  public final AppCompatImageView retryButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView statusText;

  public VideoContentItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView optionOne, @NonNull AppCompatTextView categoryText, @NonNull AppCompatImageView optionTwo, @NonNull AppCompatImageView imageIv, @NonNull AppCompatImageView dragHandle, @NonNull AppCompatImageView retryButton, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView statusText) {
    this.rootView = rootView;
    this.optionOne = optionOne;
    this.categoryText = categoryText;
    this.optionTwo = optionTwo;
    this.imageIv = imageIv;
    this.dragHandle = dragHandle;
    this.retryButton = retryButton;
    this.titleText = titleText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand only when asked. Passing attachToParent
    // as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.video_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoContentItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw. id is set just before every
    // lookup, so it names the view that was missing. For example, if drag_handle is absent, the
    // lookups from option_one through avatar succeed, id is left as drag_handle, and the message
    // reports that name.
    missingId: {
      id = R.id.option_one;
      AppCompatImageView optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }
      id = R.id.category_text;
      AppCompatTextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }
      id = R.id.option_two;
      AppCompatImageView optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }
      // imageIv is bound from the id avatar.
      id = R.id.avatar;
      AppCompatImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }
      id = R.id.drag_handle;
      AppCompatImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }
      id = R.id.retry_button;
      AppCompatImageView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }
      // titleText is bound from the id title_text_2.
      id = R.id.title_text_2;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.status_text;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      // Reached only after all eight lookups succeed. The root must be a ConstraintLayout, or this
      // cast throws.
      return new VideoContentItemBinding((ConstraintLayout) rootView, optionOne, categoryText, optionTwo, imageIv, dragHandle, retryButton, titleText, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
