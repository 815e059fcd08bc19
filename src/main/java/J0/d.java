package J0;

import android.graphics.Typeface;
import android.view.View;

import com.getkeepsafe.taptargetview.TapTarget;

/**
 * TapTargetView's TapTarget under its short name: the callers set the fields, {@link h#g} hands
 * them to the library's builder.
 */
public class d {
    final View view;
    final CharSequence title;
    Typeface typeface;

    /** outer circle alpha */
    public float c = 0.96f;
    /** target radius (dp) */
    public int d = 44;
    /** outer circle colour (res) */
    public int i;
    /** target circle colour (res) */
    public int j;
    /** dim colour (res) */
    public int k;
    /** title text colour (res) */
    public int l;
    /** description text colour (res) */
    public int m;
    /** title text size (sp) */
    public int n = 20;
    /** draw shadow */
    public boolean o;
    /** cancelable */
    public boolean p = true;
    /** tint target */
    public boolean q = true;
    /** transparent target */
    public boolean r;

    d(View view, CharSequence title) {
        this.view = view;
        this.title = title;
    }

    /** TapTarget.forView */
    public static d b(View view, CharSequence title) {
        return new d(view, title);
    }

    /** textTypeface */
    public d c(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    TapTarget toTapTarget() {
        TapTarget target = TapTarget.forView(view, title)
                .outerCircleAlpha(c)
                .targetRadius(d)
                .titleTextSize(n)
                .drawShadow(o)
                .cancelable(p)
                .tintTarget(q)
                .transparentTarget(r);
        if (i != 0) target.outerCircleColor(i);
        if (j != 0) target.targetCircleColor(j);
        if (k != 0) target.dimColor(k);
        if (l != 0) target.titleTextColor(l);
        if (m != 0) target.descriptionTextColor(m);
        if (typeface != null) target.textTypeface(typeface);
        return target;
    }
}
