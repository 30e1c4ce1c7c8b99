// Replacement for MPAndroidChart (not on Maven Central): a plain bar chart drawn on Canvas; only the members the app calls. Own code.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** The bars of one series, with their colour, value-text colour and value formatter. */
public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> mEntries;
    private final String mLabel;
    private int mColor = Color.rgb(140, 234, 255), mValueTextColor = Color.BLACK;
    private ValueFormatter mFormatter;

    public BarDataSet(List<BarEntry> yVals, String label) { mEntries = yVals; mLabel = label; }
    public void setColor(int color) { mColor = color; }
    public void setValueTextColor(int color) { mValueTextColor = color; }
    public void setValueFormatter(ValueFormatter f) { mFormatter = f; }
    @Override public int getEntryCount() { return mEntries.size(); }
    @Override public BarEntry getEntryForIndex(int index) { return mEntries.get(index); }
    @Override public int getColor() { return mColor; }
    @Override public int getValueTextColor() { return mValueTextColor; }
    @Override public ValueFormatter getValueFormatter() { return mFormatter; }
    @Override public String getLabel() { return mLabel; }
}
