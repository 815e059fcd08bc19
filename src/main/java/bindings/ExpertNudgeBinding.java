/*
 * Holds the expert nudge's frame and its two text views, handed to the public constructor rather
 * than found by id. The frame llExpert is what getRoot returns, so showing or hiding it shows or
 * hides the whole nudge.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The expert nudge included in screen_detail.xml; its root is the section PaymentActivityV3 shows or hides. */
public final class ExpertNudgeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout llExpert;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvDescription;

  public ExpertNudgeBinding(@NonNull FrameLayout llExpert, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvDescription) {
    this.llExpert = llExpert;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return llExpert;
  }
}
