package J0;

import android.app.Activity;
import android.view.ViewGroup;

import com.getkeepsafe.taptargetview.TapTargetView;

/**
 * TapTargetView under its short name: {@link #g} shows a target over the activity (as
 * TapTargetView.showFor does), {@link #b} dismisses it, {@link i} is its listener.
 */
public class h extends TapTargetView {

    h(Activity activity, ViewGroup decor, ViewGroup content, d target, i listener) {
        super(activity, decor, content, target.toTapTarget(), listener);
    }

    /** TapTargetView.showFor(activity, target, listener) */
    public static h g(Activity activity, d target, i listener) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup content = decor.findViewById(android.R.id.content);
        h view = new h(activity, decor, content, target, listener);
        decor.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** dismiss(tappedTarget) */
    public void b(boolean tappedTarget) {
        dismiss(tappedTarget);
    }

    /** TapTargetView.Listener: {@link #a} is called when the target is tapped. */
    public static class i extends TapTargetView.Listener {
        public void a(h view) {
            view.b(true);
        }

        @Override
        public void onTargetClick(TapTargetView view) {
            a((h) view);
        }
    }
}
