/*
 * Binds the search_panel layout, a LinearLayout with a close button, an action button, a text
 * input, a results list, two texts and a card. inflate looks the children up through nested null
 * checks, and the innermost check returns the binding. Otherwise control falls through to one
 * exception naming the id of the first lookup that failed. The constructor stores the input and
 * the list twice each under a second name, so both names reach the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.elsator.android.R;
import com.elsator.android.views.widgets.UIComponentCloseBtn;

public final class SearchPanelBinding implements ViewBinding {
    public final CardView containerCard;

    /**
     * Filled by inflate from the title_text view.
     */
    public final AppCompatTextView subtitleText;

    public final RecyclerView resultsList;

  /** The results list under the name the report sheets use for it. */
  @NonNull
  public final RecyclerView reportRcv;

    public final LinearLayout rootLayout;

    public final MaterialButton actionButton;

    /**
     * Filled by inflate from the note view.
     */
    public final AppCompatTextView titleText;

    public final TextInputEditText searchInput;

    /** The reason typed into the report sheet: the same input under the name SheetFragment reads. */
    public final TextInputEditText categoriesText;

    public final UIComponentCloseBtn closeButton;

    public SearchPanelBinding(LinearLayout rootLayout, UIComponentCloseBtn closeButton,
            MaterialButton actionButton, TextInputEditText searchInput, RecyclerView resultsList,
            AppCompatTextView titleText, AppCompatTextView subtitleText,
            CardView containerCard) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.searchInput = searchInput;
        // The same object as searchInput, so text typed there is visible through both names.
        this.categoriesText = searchInput;
        this.resultsList = resultsList;
    // The same list as resultsList, so an adapter set through one name is the adapter seen through
    // the other.
    this.reportRcv = resultsList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.containerCard = containerCard;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the caller must add getRoot() to a container.
        View view = inflater.inflate(R.layout.search_panel, null, false);
        // id is reassigned before every lookup; a null at any depth skips the rest and leaves id
        // at the failed view.
        int id = R.id.close_btn;
        UIComponentCloseBtn closeButton = ViewBindings.findChildViewById(view, id);
        if (closeButton != null) {
            id = R.id.btn_link;
            MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton != null) {
                id = R.id.search_input;
                TextInputEditText searchInput = ViewBindings.findChildViewById(view, id);
                if (searchInput != null) {
                    id = R.id.results_list;
                    RecyclerView resultsList = ViewBindings.findChildViewById(view, id);
                    if (resultsList != null) {
                        id = R.id.note;
                        AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            // title_text feeds subtitleText here, while note, above, feeds
                            // titleText.
                            id = R.id.title_text;
                            AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, id);
                            if (subtitleText != null) {
                                id = R.id.container_card;
                                CardView containerCard = ViewBindings.findChildViewById(view, id);
                                if (containerCard != null) {
                                    // The root must be a LinearLayout for this cast.
                                    return new SearchPanelBinding((LinearLayout) view, closeButton,
                                            actionButton, searchInput, resultsList, titleText,
                                            subtitleText, containerCard);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
