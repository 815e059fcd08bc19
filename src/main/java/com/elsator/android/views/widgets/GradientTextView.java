/*
 * Draws its text twice on each frame through the TextView's own Paint. The first pass is a flat
 * white outline 5 pixels wide; the second is a fill shaded from dark grey at the top to black at
 * the bottom.
 */
package com.elsator.android.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.elsator.android.R;

public class GradientTextView extends AppCompatTextView {

    public final int fillStartColor = Color.parseColor("#525252");
    public final int fillEndColor = Color.parseColor("#000000");
    public final int strokeColor = Color.parseColor("#ffffff");

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
    }

    @Override
    public final void onDraw(Canvas canvas) {

        getPaint().clearShadowLayer();
        getPaint().setStyle(Paint.Style.STROKE);
        getPaint().setStrokeWidth(5f);
        // A gradient with equal end colors gives a uniform white outline and overrides the text
        // color for this pass.
        getPaint().setShader(new LinearGradient(0, 0, 0, getHeight(),
                strokeColor, strokeColor, Shader.TileMode.CLAMP));
        super.onDraw(canvas);


        // Reusing the Paint means this pass must reset both style and shader, or the fill would
        // inherit the outline settings.
        getPaint().setStyle(Paint.Style.FILL);
        getPaint().setShader(new LinearGradient(0, 0, 0, getHeight(),
                fillStartColor, fillEndColor, Shader.TileMode.CLAMP));
        super.onDraw(canvas);

        // Set after drawing, so the font change shows from the next frame on.
        setTypeface(ResourcesCompat.getFont(getContext(), R.font.kelsonmono_black));
    }

}
