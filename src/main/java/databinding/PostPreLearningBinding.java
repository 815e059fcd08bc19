/*
 * Holds the ten views of the learning row so an adapter can fill them directly. The class neither
 * inflates nor searches, and getRoot returns the FrameLayout root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** View binding of the premium list's learning row: an image, three categories, title and subtitle. */
public final class PostPreLearningBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivCat1;

  @NonNull
  public final AppCompatImageView ivCat2;

  @NonNull
  public final AppCompatImageView ivCat3;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatTextView tvCat1;

  @NonNull
  public final AppCompatTextView tvCat2;

  @NonNull
  public final AppCompatTextView tvCat3;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The parameters come as the three category images, the main image, the three category texts,
   * the subtitle and the title. Neighbouring parameters share a type, so the compiler cannot catch
   * a swapped pair such as tvCat2 and tvCat3.
   */
  public PostPreLearningBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivCat1, @NonNull AppCompatImageView ivCat2, @NonNull AppCompatImageView ivCat3, @NonNull AppCompatImageView ivImage, @NonNull AppCompatTextView tvCat1, @NonNull AppCompatTextView tvCat2, @NonNull AppCompatTextView tvCat3, @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivCat1 = ivCat1;
    this.ivCat2 = ivCat2;
    this.ivCat3 = ivCat3;
    this.ivImage = ivImage;
    this.tvCat1 = tvCat1;
    this.tvCat2 = tvCat2;
    this.tvCat3 = tvCat3;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
