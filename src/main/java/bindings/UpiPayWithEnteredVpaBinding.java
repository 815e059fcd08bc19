/*
 * Holds the five views of the dialog for paying with a typed VPA, given to the public constructor
 * and stored as they are. getRoot returns rootView, the LinearLayout passed first.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.elsator.android.views.widgets.UIComponentCardInputField;
import com.google.android.material.button.MaterialButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Views of upi_pay_with_entered_vpa.xml, the dialog for paying with a typed VPA. */
public final class UpiPayWithEnteredVpaBinding implements ViewBinding {
  /**
   * This field is public, unlike the private rootView in HomeFeedVideosBinding, so callers can use
   * it directly as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView downArrow;

  @NonNull
  public final AppCompatTextView planTv;

  /**
   * submitBtn is a MaterialButton, so click listeners and the enabled state are set on it
   * directly.
   */
  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final UIComponentCardInputField vpaTv;

  public UpiPayWithEnteredVpaBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView downArrow, @NonNull AppCompatTextView planTv, @NonNull MaterialButton submitBtn, @NonNull UIComponentCardInputField vpaTv) {
    this.rootView = rootView;
    this.downArrow = downArrow;
    this.planTv = planTv;
    this.submitBtn = submitBtn;
    this.vpaTv = vpaTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
