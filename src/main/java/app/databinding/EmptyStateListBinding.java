/*
 * Inflates layout empty_state_list without attaching it and binds six required children, checked
 * one at a time inside the labeled block missingId. The first missing view ends the checks, and
 * its id is reported in a NullPointerException. Several field names differ from their ids:
 * mainView is click_target, globeIcon is back_button, infoList is rcv_mixed_items and emptyStates
 * is error_states.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

public final class EmptyStateListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View mainView;

  public final AppCompatImageView globeIcon;

  public final AppCompatImageView actionIcon;

  public final CustomRecyclerView infoList;

  public final UIComponentEmptyStates emptyStates;

  public final View footerView;

  public EmptyStateListBinding(ConstraintLayout rootView, View mainView,
      AppCompatImageView globeIcon, AppCompatImageView actionIcon, CustomRecyclerView infoList,
      UIComponentEmptyStates emptyStates, View footerView) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.globeIcon = globeIcon;
    this.actionIcon = actionIcon;
    this.infoList = infoList;
    this.emptyStates = emptyStates;
    this.footerView = footerView;
  }

  public static EmptyStateListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Not attached: parent, if given, only supplies layout params, and the caller must add
    // getRoot() itself.
    View root = inflater.inflate(R.layout.empty_state_list, parent, false);
    // Kept outside the block so the failing id survives the break.
    int id;
    missingId: {
      id = R.id.click_target;
      View mainView = ViewBindings.findChildViewById(root, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.back_button;
      AppCompatImageView globeIcon = ViewBindings.findChildViewById(root, id);
      if (globeIcon == null) {
        break missingId;
      }

      id = R.id.action_icon;
      AppCompatImageView actionIcon = ViewBindings.findChildViewById(root, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.rcv_mixed_items;
      CustomRecyclerView infoList = ViewBindings.findChildViewById(root, id);
      if (infoList == null) {
        break missingId;
      }

      id = R.id.error_states;
      UIComponentEmptyStates emptyStates = ViewBindings.findChildViewById(root, id);
      if (emptyStates == null) {
        break missingId;
      }

      id = R.id.footer_view;
      View footerView = ViewBindings.findChildViewById(root, id);
      if (footerView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires a ConstraintLayout root.
      return new EmptyStateListBinding((ConstraintLayout) root, mainView, globeIcon, actionIcon,
          infoList, emptyStates, footerView);
    }
    // Only the first missing id in lookup order is reported, because the checks stop there and
    // later views are never looked up.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
