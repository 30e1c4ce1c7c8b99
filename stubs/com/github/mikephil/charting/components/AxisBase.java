// Replacement for MPAndroidChart (not on Maven Central): a plain bar chart drawn on Canvas; only the members the app calls. Own code.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private Float mMax, mMin;
    private int mLabelCount = 6;
    private boolean mDrawGridLines = true, mDrawLabels = true;
    private float mGranularity = 1f;
    private ValueFormatter mFormatter;

    public void setAxisMaximum(float max) { mMax = max; }
    public void setAxisMinimum(float min) { mMin = min; }
    /** Fixed maximum / minimum, or null when taken from the data. */
    public Float getCustomMaximum() { return mMax; }
    public Float getCustomMinimum() { return mMin; }
    public void setLabelCount(int count, boolean force) { mLabelCount = Math.max(2, Math.min(count, 25)); }
    public int getLabelCount() { return mLabelCount; }
    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }
    public boolean isDrawLabelsEnabled() { return mDrawLabels; }
    public void setGranularity(float granularity) { mGranularity = Math.max(granularity, 0.0001f); }
    public float getGranularity() { return mGranularity; }
    public void setValueFormatter(ValueFormatter f) { mFormatter = f; }
    public ValueFormatter getValueFormatter() { return mFormatter; }
}
