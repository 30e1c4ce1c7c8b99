// Replacement for MPAndroidChart (not on Maven Central): a plain bar chart drawn on Canvas; only the members the app calls. Own code.
package com.github.mikephil.charting.components;

/** One coloured square and label per data set, under the chart. */
public class Legend extends ComponentBase {}
