// Replacement for MPAndroidChart (not on Maven Central): a plain bar chart drawn on Canvas; only the members the app calls. Own code.
package com.github.mikephil.charting.data;

/** One point: x, y and any object the app attaches. */
public class Entry {
    private float x, y;
    private Object data;

    public Entry() {}
    public Entry(float x, float y) { this.x = x; this.y = y; }
    public float getX() { return x; }
    public void setX(float x) { this.x = x; }
    public float getY() { return y; }
    public void setY(float y) { this.y = y; }
    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
}
