package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

/**
 * Binding of expert_view, the content of one expert row: name and details.
 */
public final class ExpertViewBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final AppCompatTextView expertName;
    @NonNull public final AppCompatTextView expertDetails;

    private ExpertViewBinding(@NonNull LinearLayout rootView, AppCompatTextView expertName, AppCompatTextView expertDetails) {
        this.rootView = rootView;
        this.expertName = expertName;
        this.expertDetails = expertDetails;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpertViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpertViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.expert_view, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ExpertViewBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.expert_name;
        AppCompatTextView expertName = ViewBindings.findChildViewById(rootView, id);
        if (expertName == null) return missing(rootView, id);
        id = R.id.expert_details;
        AppCompatTextView expertDetails = ViewBindings.findChildViewById(rootView, id);
        if (expertDetails == null) return missing(rootView, id);
        return new ExpertViewBinding((LinearLayout) rootView, expertName, expertDetails);
    }

    private static ExpertViewBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
