// Replacement for SuperTextView (com.coorchice.library, not on Maven Central): a TextView whose background is a
// rounded rectangle with a solid colour and a stroke; only the members the app calls. Own code.
package com.coorchice.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SuperTextView extends AppCompatTextView {
    private final GradientDrawable shape = new GradientDrawable();
    private int strokeColor;
    private float strokeWidth;

    public SuperTextView(Context context) { this(context, null); }

    public SuperTextView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** The first setter call makes the shape this view's background. */
    private SuperTextView apply() {
        shape.setStroke(Math.round(strokeWidth), strokeColor);
        if (getBackground() != shape) setBackground(shape);
        invalidate();
        return this;
    }

    public SuperTextView setSolid(int color) { shape.setColor(color); return apply(); }

    public SuperTextView setCorner(float radius) { shape.setCornerRadius(radius); return apply(); }

    public SuperTextView setStrokeColor(int color) { strokeColor = color; return apply(); }

    public SuperTextView setStrokeWidth(float width) { strokeWidth = width; return apply(); }
}
