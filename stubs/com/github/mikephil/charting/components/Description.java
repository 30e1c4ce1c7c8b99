// Replacement for MPAndroidChart (not on Maven Central): a plain bar chart drawn on Canvas; only the members the app calls. Own code.
package com.github.mikephil.charting.components;

/** A text in the chart's bottom-right corner; empty by default. */
public class Description extends ComponentBase {
    private String mText = "";

    public void setText(String text) { mText = text == null ? "" : text; }
    public String getText() { return mText; }
}
