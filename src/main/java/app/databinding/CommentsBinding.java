package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

/**
 * View binding of layout/comments_sheet, the series comments sheet (app.series.dialog.CommentsBottomSheet).
 */
public final class CommentsBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AppCompatImageView closeIv;
  @NonNull public final UIComponentEmptyStates emptyStates;
  @NonNull public final RecyclerView commentsRv;
  @NonNull public final AppCompatImageView userIv;
  @NonNull public final AppCompatEditText inputEt;
  @NonNull public final AppCompatImageView sendIv;

  private CommentsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.closeIv = rootView.findViewById(R.id.close_iv);
    this.emptyStates = rootView.findViewById(R.id.empty_states);
    this.commentsRv = rootView.findViewById(R.id.comments_rv);
    this.userIv = rootView.findViewById(R.id.user_iv);
    this.inputEt = rootView.findViewById(R.id.input_et);
    this.sendIv = rootView.findViewById(R.id.send_iv);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.comments_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new CommentsBinding((LinearLayout) root);
  }
}
