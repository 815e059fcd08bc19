/*
 * Holds the six views of the subscription breakdown card. They arrive only through the public
 * constructor, with no lookup by id here, and the @NonNull marks state that none of them may be
 * null.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The subscription breakdown card included in screen_detail.xml; its root is the card PaymentActivityV3 shows. */
public final class SubscriptionBreakdownBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout clBreakdown;

  @NonNull
  public final LinearLayout llSubtitle;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final RecyclerView rvSubList;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Each argument is stored as given, in the same order as the fields.
   */
  public SubscriptionBreakdownBinding(@NonNull ConstraintLayout clBreakdown, @NonNull LinearLayout llSubtitle, @NonNull AppCompatImageView ivCheck, @NonNull RecyclerView rvSubList, @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.clBreakdown = clBreakdown;
    this.llSubtitle = llSubtitle;
    this.ivCheck = ivCheck;
    this.rvSubList = rvSubList;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // clBreakdown is the root, so hiding it hides the title, subtitle row, check icon and list
    // along with it.
    return clBreakdown;
  }
}
