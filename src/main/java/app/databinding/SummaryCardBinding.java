package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.elsator.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import com.google.android.material.card.MaterialCardView;

/** A view binding with access to the root view of its layout file. */
public final class SummaryCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public ConstraintLayout youtubeCardContainer;

  @NonNull
  public ConstraintLayout normalCardContainer;

  @NonNull
  public AppCompatTextView youtubeCardTitle;

  @NonNull
  public AppCompatTextView youtubeCardSubtitle;

  @NonNull
  public AppCompatTextView normalCardSubtitle;

  @NonNull
  public AppCompatImageView youtubeCardThumbnail;

  @NonNull
  public AppCompatTextView youtubeCardDescription;

  @NonNull
  public AppCompatImageView normalCardThumbnail;

  @NonNull
  public AppCompatTextView normalCardTitle;

  @NonNull
  public AppCompatTextView normalCardDescription;

  /** The card root and the ten views that bind finds, kept in their fields. */
  public SummaryCardBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView youtubeCardThumbnail, @NonNull AppCompatImageView normalCardThumbnail,
      @NonNull ConstraintLayout youtubeCardContainer, @NonNull AppCompatTextView youtubeCardTitle,
      @NonNull AppCompatTextView youtubeCardSubtitle,
      @NonNull AppCompatTextView normalCardSubtitle, @NonNull AppCompatTextView youtubeCardDescription,
      @NonNull AppCompatTextView normalCardTitle, @NonNull AppCompatTextView normalCardDescription,
      @NonNull ConstraintLayout normalCardContainer) {
    this(rootView, true, youtubeCardContainer, normalCardContainer, youtubeCardTitle, youtubeCardSubtitle, normalCardSubtitle, youtubeCardThumbnail, youtubeCardDescription, normalCardThumbnail, normalCardTitle, normalCardDescription);
  }

  /** The views of R.layout.summary_card that the code reads, as bind finds them. */
  private SummaryCardBinding(@NonNull MaterialCardView rootView, boolean bound, @NonNull ConstraintLayout youtubeCardContainer, @NonNull ConstraintLayout normalCardContainer, @NonNull AppCompatTextView youtubeCardTitle, @NonNull AppCompatTextView youtubeCardSubtitle, @NonNull AppCompatTextView normalCardSubtitle, @NonNull AppCompatImageView youtubeCardThumbnail, @NonNull AppCompatTextView youtubeCardDescription, @NonNull AppCompatImageView normalCardThumbnail, @NonNull AppCompatTextView normalCardTitle, @NonNull AppCompatTextView normalCardDescription) {
    this.rootView = rootView;
    this.youtubeCardContainer = youtubeCardContainer;
    this.normalCardContainer = normalCardContainer;
    this.youtubeCardTitle = youtubeCardTitle;
    this.youtubeCardSubtitle = youtubeCardSubtitle;
    this.normalCardSubtitle = normalCardSubtitle;
    this.youtubeCardThumbnail = youtubeCardThumbnail;
    this.youtubeCardDescription = youtubeCardDescription;
    this.normalCardThumbnail = normalCardThumbnail;
    this.normalCardTitle = normalCardTitle;
    this.normalCardDescription = normalCardDescription;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.summary_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.youtube_card_container;
      ConstraintLayout youtubeCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (youtubeCardContainer == null) {
        break missingId;
      }
      id = R.id.normal_card_container;
      ConstraintLayout normalCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (normalCardContainer == null) {
        break missingId;
      }
      id = R.id.youtube_card_title;
      AppCompatTextView youtubeCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (youtubeCardTitle == null) {
        break missingId;
      }
      id = R.id.youtube_card_subtitle;
      AppCompatTextView youtubeCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (youtubeCardSubtitle == null) {
        break missingId;
      }
      id = R.id.normal_card_subtitle;
      AppCompatTextView normalCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (normalCardSubtitle == null) {
        break missingId;
      }
      id = R.id.youtube_card_thumbnail;
      AppCompatImageView youtubeCardThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (youtubeCardThumbnail == null) {
        break missingId;
      }
      id = R.id.youtube_card_description;
      AppCompatTextView youtubeCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (youtubeCardDescription == null) {
        break missingId;
      }
      id = R.id.normal_card_thumbnail;
      AppCompatImageView normalCardThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (normalCardThumbnail == null) {
        break missingId;
      }
      id = R.id.normal_card_title;
      AppCompatTextView normalCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (normalCardTitle == null) {
        break missingId;
      }
      id = R.id.normal_card_description;
      AppCompatTextView normalCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (normalCardDescription == null) {
        break missingId;
      }
      return new SummaryCardBinding((MaterialCardView) rootView, true, youtubeCardContainer, normalCardContainer, youtubeCardTitle, youtubeCardSubtitle, normalCardSubtitle, youtubeCardThumbnail, youtubeCardDescription, normalCardThumbnail, normalCardTitle, normalCardDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
