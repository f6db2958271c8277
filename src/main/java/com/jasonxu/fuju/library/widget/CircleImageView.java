/*
 * Clips an ImageView's drawing to a circle. The circle is rebuilt in onSizeChanged and applied in
 * onDraw, so it follows the view's current size.
 */
package com.jasonxu.fuju.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn inside the largest circle that fits it (head pictures), its image cropped to
 * fill the view.
 */
public class CircleImageView extends ImageView {

    /**
     * Stays empty until the first size change; the same path is reused on every draw.
     */
    private final Path mCircle = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Called after super has applied the XML attributes, so this scale type overrides any
        // scaleType set in layout.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCircle.reset();
        // Centred, with a radius of half the shorter side: a 200x120 view gets a circle of radius
        // 60 at (100, 60), and the areas to its left and right stay undrawn.
        mCircle.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip applies only between this save and the restore below, so whatever the canvas
        // draws after this view is not clipped.
        int save = canvas.save();
        canvas.clipPath(mCircle);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
