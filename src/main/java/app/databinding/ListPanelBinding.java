/*
 * Binds the list_panel layout: a ConstraintLayout with a background view, an included title row,
 * an image and a CustomRecyclerView. inflate uses parent for layout params but never attaches the
 * view, then resolves the children in order. The title row is bound on the spot into a nested
 * TitleRowBinding. Any missing view, including the title row or its text, ends in an exception
 * naming that view's resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;

public final class ListPanelBinding implements ViewBinding {
    /**
     * Filled by inflate from the background_view child.
     */
    public final View headerView;

    public final TitleRowBinding headerBinding;

    /**
     * inflate sets this to the root itself, so it is the same object as rootLayout.
     */
    public final ConstraintLayout containerLayout;

    public final AppCompatImageView imageView;

    public final CustomRecyclerView listView;

    public final ConstraintLayout rootLayout;

    public ListPanelBinding(ConstraintLayout rootLayout, @NonNull View headerView,
            @NonNull TitleRowBinding headerBinding,
            @NonNull androidx.appcompat.widget.AppCompatImageView imageView,
            @NonNull CustomRecyclerView listView, @NonNull ConstraintLayout containerLayout) {
        this.rootLayout = rootLayout;
        this.headerView = headerView;
        this.headerBinding = headerBinding;
        this.imageView = imageView;
        this.listView = listView;
        this.containerLayout = containerLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListPanelBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The view is not attached to parent; the caller adds getRoot() itself.
        View root = inflater.inflate(R.layout.list_panel, parent, false);
        int id;
        missingId: {
            id = R.id.background_view;
            View headerView = ViewBindings.findChildViewById(root, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.header_view;
            View title_row = ViewBindings.findChildViewById(root, id);
            // If header_view is missing, this block is skipped and control leaves the labeled
            // block with id still set to header_view, so the error names that id.
            if (title_row != null) {
                // The title text is searched inside the title row, not across the whole panel.
                int id_ = R.id.header_title_text;
                AppCompatTextView titleText = ViewBindings.findChildViewById(title_row, id_);
                if (titleText == null) {
                    // Copies the inner id out, so the exception reports header_title_text rather
                    // than header_view.
                    id = id_;
                    break missingId;
                }

                // The title row's root must be a ConstraintLayout for this cast.
                TitleRowBinding headerBinding = new TitleRowBinding((ConstraintLayout) title_row,
                    titleText);

                id = R.id.image_view_2;
                AppCompatImageView imageView = ViewBindings.findChildViewById(root, id);
                if (imageView == null) {
                    break missingId;
                }

                id = R.id.rcv_module_series;
                CustomRecyclerView listView = ViewBindings.findChildViewById(root, id);
                if (listView == null) {
                    break missingId;
                }

                ConstraintLayout containerLayout = (ConstraintLayout) root;

                return new ListPanelBinding((ConstraintLayout) root, headerView, headerBinding,
                    imageView, listView, containerLayout);
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
