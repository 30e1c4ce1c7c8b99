// Replacement for MPAndroidChart (not on Maven Central): a plain bar chart drawn on Canvas; only the members the app calls. Own code.
package com.github.mikephil.charting.utils;

/** Horizontal zoom of the chart, kept between its minimum and maximum. */
public class ViewPortHandler {
    private float mMinScaleX = 1f, mMaxScaleX = Float.MAX_VALUE, mScaleX = 1f;

    public void setMinimumScaleX(float x) { mMinScaleX = Math.max(1f, x); setZoomX(mScaleX); }
    public void setMaximumScaleX(float x) { mMaxScaleX = x == 0f ? Float.MAX_VALUE : x; setZoomX(mScaleX); }
    public float getScaleX() { return mScaleX; }
    public void setZoomX(float scale) { mScaleX = Math.max(1f, Math.min(Math.max(scale, mMinScaleX), mMaxScaleX)); }
}
