/*
 * Holds the plan benefits nudge's root frame, its benefits list and its benefit text, all handed
 * to the public constructor rather than found by id.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The plan benefits nudge included in screen_detail.xml; its root is the section PaymentActivityV3 shows. */
public final class NudgeSectionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout llNudgeSection;

  @NonNull
  public final RecyclerView rvNudge;

  @NonNull
  public final AppCompatTextView tvBenefitText;

  public NudgeSectionBinding(@NonNull FrameLayout llNudgeSection, @NonNull RecyclerView rvNudge, @NonNull AppCompatTextView tvBenefitText) {
    this.llNudgeSection = llNudgeSection;
    this.rvNudge = rvNudge;
    this.tvBenefitText = tvBenefitText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The frame is the root, so toggling its visibility covers the list and the text together.
    return llNudgeSection;
  }
}
