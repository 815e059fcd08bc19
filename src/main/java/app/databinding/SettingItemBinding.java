/*
 * Binds the setting_item layout, a settings row that carries a title, subtitle, arrow, night mode
 * image, a two-option language radio group and a debug switch, all as final fields. inflate
 * creates the views and passes the root to bind. bind finds the nine children by id in a fixed
 * order and either builds the binding or throws, naming the first id it could not find. Two fields
 * are bound to ids with different names: subtitle comes from R.id.subtitle_2 and title from
 * R.id.title_text.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout setting_item. */
public final class SettingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView defaultArrow;

  /**
   * itemClickView is itself a ConstraintLayout found below the root, so it can hold its own
   * children and click handling separately from rootView.
   */
  @NonNull
  public final ConstraintLayout itemClickView;

  @NonNull
  public final AppCompatImageView nightModeView;

  /**
   * englishRadio and hindiRadio are looked up from the root, not from languageGroup, so bind does
   * not check that they sit inside that group.
   */
  @NonNull
  public final RadioButton englishRadio;

  @NonNull
  public final RadioButton hindiRadio;

  @NonNull
  public final RadioGroup languageGroup;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final SwitchCompat debugSwitch;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Stores each view as given. The argument order matches the field order, and bind is where the
   * views are guaranteed non-null.
   */
  public SettingItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView defaultArrow, @NonNull ConstraintLayout itemClickView, @NonNull AppCompatImageView nightModeView, @NonNull RadioButton englishRadio, @NonNull RadioButton hindiRadio, @NonNull RadioGroup languageGroup, @NonNull AppCompatTextView subtitle, @NonNull SwitchCompat debugSwitch, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.defaultArrow = defaultArrow;
    this.itemClickView = itemClickView;
    this.nightModeView = nightModeView;
    this.englishRadio = englishRadio;
    this.hindiRadio = hindiRadio;
    this.languageGroup = languageGroup;
    this.subtitle = subtitle;
    this.debugSwitch = debugSwitch;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return the row root itself rather than the parent, which
    // bind needs. Any attach is done by the addView below.
    View root = inflater.inflate(R.layout.setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so the throw after the block names the view that failed.
    // Example: if the layout lacks R.id.subtitle_2, the first six lookups succeed and the break
    // leaves id at subtitle_2. debug_switch and title_text are never searched, and the message
    // names subtitle_2, not subtitle.
    missingId: {
      id = R.id.default_arrow;
      AppCompatImageView defaultArrow = ViewBindings.findChildViewById(rootView, id);
      if (defaultArrow == null) {
        break missingId;
      }
      id = R.id.item_click_view;
      ConstraintLayout itemClickView = ViewBindings.findChildViewById(rootView, id);
      if (itemClickView == null) {
        break missingId;
      }
      id = R.id.night_mode_view;
      AppCompatImageView nightModeView = ViewBindings.findChildViewById(rootView, id);
      if (nightModeView == null) {
        break missingId;
      }
      id = R.id.english_radio;
      RadioButton englishRadio = ViewBindings.findChildViewById(rootView, id);
      if (englishRadio == null) {
        break missingId;
      }
      id = R.id.hindi_radio;
      RadioButton hindiRadio = ViewBindings.findChildViewById(rootView, id);
      if (hindiRadio == null) {
        break missingId;
      }
      id = R.id.language_group;
      RadioGroup languageGroup = ViewBindings.findChildViewById(rootView, id);
      if (languageGroup == null) {
        break missingId;
      }
      // The subtitle field is filled from R.id.subtitle_2. Renaming either the field or the id in
      // the layout needs the other side checked.
      id = R.id.subtitle_2;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.debug_switch;
      SwitchCompat debugSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugSwitch == null) {
        break missingId;
      }
      // title is filled from R.id.title_text, so the layout must use that id for the row's title.
      id = R.id.title_text;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Reached only after all nine lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new SettingItemBinding((ConstraintLayout) rootView, defaultArrow, itemClickView, nightModeView, englishRadio, hindiRadio, languageGroup, subtitle, debugSwitch, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
