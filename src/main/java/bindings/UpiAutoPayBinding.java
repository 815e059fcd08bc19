/*
 * Holds the eight views of the UPI auto-pay options block. They are handed in through the public
 * constructor and stored without any lookup by id.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The UPI auto-pay options included in screen_detail.xml. */
public final class UpiAutoPayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout upiAutoPayRoot;

  /**
   * This field and llAnyApp are FrameLayouts; ivUseVpa is the only image view here.
   */
  @NonNull
  public final FrameLayout ivAnyApp;

  @NonNull
  public final AppCompatImageView ivUseVpa;

  @NonNull
  public final FrameLayout llAnyApp;

  @NonNull
  public final AppCompatTextView tvPayAnyApp;

  @NonNull
  public final AppCompatTextView tvUseVpa;

  /**
   * Both dividers are typed as plain View, so callers can change them only through View methods
   * such as visibility.
   */
  @NonNull
  public final View vpaDivider;

  @NonNull
  public final View anyDivider;

  public UpiAutoPayBinding(@NonNull FrameLayout upiAutoPayRoot, @NonNull FrameLayout ivAnyApp, @NonNull AppCompatImageView ivUseVpa, @NonNull FrameLayout llAnyApp, @NonNull AppCompatTextView tvPayAnyApp, @NonNull AppCompatTextView tvUseVpa, @NonNull View vpaDivider, @NonNull View anyDivider) {
    this.upiAutoPayRoot = upiAutoPayRoot;
    this.ivAnyApp = ivAnyApp;
    this.ivUseVpa = ivUseVpa;
    this.llAnyApp = llAnyApp;
    this.tvPayAnyApp = tvPayAnyApp;
    this.tvUseVpa = tvUseVpa;
    this.vpaDivider = vpaDivider;
    this.anyDivider = anyDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    // upiAutoPayRoot is the root, so its visibility governs the whole options block.
    return upiAutoPayRoot;
  }
}
