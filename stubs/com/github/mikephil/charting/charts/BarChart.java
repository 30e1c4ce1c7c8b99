// Replacement for MPAndroidChart (not on Maven Central): a plain bar chart drawn on Canvas, with axes, grid lines,
// value labels, legend, tap highlight with a marker and horizontal pinch zoom / drag; only the members the app calls. Own code.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChart extends View {
    private static final ValueFormatter DEFAULT_FORMAT = new ValueFormatter() {};
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final ViewPortHandler mViewPort = new ViewPortHandler();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();
    private BarData mData;
    private MarkerView mMarker;
    private Highlight mHighlight;
    private boolean mTouchEnabled = true, mPinchZoom, mPerTap = true, mPerDrag = true, mScaleXEnabled = true, mScaleYEnabled = true;
    private boolean mFitBars, mDrawGridBackground, mDrawBarShadow, mDrawValueAboveBar = true, mHighlightFullBar;
    private int mBorderColor = Color.BLACK;
    private float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom, mTransX, mXMin, mXMax, mYMin, mYMax;
    private final GestureDetector mGestures;
    private final ScaleGestureDetector mScaler;

    public BarChart(Context context) { this(context, null); }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(px(TypedValue.COMPLEX_UNIT_SP, 10));
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onDown(MotionEvent e) { return true; }

            @Override public boolean onSingleTapUp(MotionEvent e) {
                if (!mPerTap) return false;
                Highlight h = highlightAt(e.getX());
                mHighlight = h == null || (mHighlight != null && mHighlight.getX() == h.getX()) ? null : h;
                invalidate();
                return true;
            }

            @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (mViewPort.getScaleX() > 1f) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    mTransX -= dx;
                    invalidate();
                } else if (mPerDrag) {
                    mHighlight = highlightAt(e2.getX());
                    invalidate();
                }
                return true;
            }
        });
        mScaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override public boolean onScale(ScaleGestureDetector d) {
                if (!mScaleXEnabled) return false;
                getParent().requestDisallowInterceptTouchEvent(true);
                float before = mViewPort.getScaleX();
                mViewPort.setZoomX(before * d.getScaleFactor());
                float ratio = mViewPort.getScaleX() / before, fx = d.getFocusX() - mContent.left;
                mTransX = fx - (fx - mTransX) * ratio;
                invalidate();
                return true;
            }
        });
    }

    private float px(int unit, float v) { return TypedValue.applyDimension(unit, v, getResources().getDisplayMetrics()); }

    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public Legend getLegend() { return mLegend; }
    public Description getDescription() { return mDescription; }
    public ViewPortHandler getViewPortHandler() { return mViewPort; }
    public BarData getData() { return mData; }
    public MarkerView getMarker() { return mMarker; }
    public boolean isHighlightPerTapEnabled() { return mPerTap; }
    public boolean isHighlightPerDragEnabled() { return mPerDrag; }

    /** Replaces the data; the selection and horizontal scroll start again. */
    public void setData(BarData data) {
        mData = data;
        mHighlight = null;
        mTransX = 0;
        invalidate();
    }

    public void notifyDataSetChanged() { invalidate(); }
    public void setMarker(MarkerView marker) { mMarker = marker; if (marker != null) marker.setChartView(this); invalidate(); }
    public void setBorderColor(int color) { mBorderColor = color; }
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { mPerTap = enabled; }
    public void setHighlightPerDragEnabled(boolean enabled) { mPerDrag = enabled; }
    public void setHighlightFullBarEnabled(boolean enabled) { mHighlightFullBar = enabled; }
    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }
    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }
    public void setScaleMinima(float scaleX, float scaleY) { mViewPort.setMinimumScaleX(scaleX); invalidate(); }
    /** With fit on, the x range ends at the outer edges of the first and last bar. */
    public void setFitBars(boolean enabled) { mFitBars = enabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setDrawBarShadow(boolean enabled) { mDrawBarShadow = enabled; }
    public void setDrawValueAboveBar(boolean enabled) { mDrawValueAboveBar = enabled; }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = px(TypedValue.COMPLEX_UNIT_DIP, left);
        mExtraTop = px(TypedValue.COMPLEX_UNIT_DIP, top);
        mExtraRight = px(TypedValue.COMPLEX_UNIT_DIP, right);
        mExtraBottom = px(TypedValue.COMPLEX_UNIT_DIP, bottom);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return false;
        mScaler.onTouchEvent(event);
        return mGestures.onTouchEvent(event) || mScaler.isInProgress();
    }

    private float xToPx(float x) { return mContent.left + mTransX + (x - mXMin) * mContent.width() * mViewPort.getScaleX() / (mXMax - mXMin); }
    private float pxToX(float px) { return mXMin + (px - mContent.left - mTransX) * (mXMax - mXMin) / (mContent.width() * mViewPort.getScaleX()); }
    private float yToPx(float y) { return mContent.bottom - (y - mYMin) * mContent.height() / (mYMax - mYMin); }

    /** The bar under a screen x, searched over every data set. */
    private Highlight highlightAt(float px) {
        if (mData == null) return null;
        float x = pxToX(px), half = Math.max(mData.getBarWidth() / 2f, 0.5f);
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            IBarDataSet set = mData.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (Math.abs(e.getX() - x) <= half) return new Highlight(e.getX(), e.getY(), s);
            }
        }
        return null;
    }

    private static String label(ValueFormatter f, float v) { return (f == null ? DEFAULT_FORMAT : f).getFormattedValue(v); }

    /** Computes the value ranges and the plot area from the data and the axes. */
    private void layoutContent(float pad, float textH) {
        float yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        for (IBarDataSet set : mData.getDataSets())
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
                mXMin = Math.min(mXMin, e.getX());
                mXMax = Math.max(mXMax, e.getX());
            }
        float half = mFitBars ? mData.getBarWidth() / 2f : 0.5f;
        mXMin -= half;
        mXMax += half;
        mYMin = mAxisLeft.getCustomMinimum() != null ? mAxisLeft.getCustomMinimum() : Math.min(0f, yMin);
        mYMax = mAxisLeft.getCustomMaximum() != null ? mAxisLeft.getCustomMaximum() : yMax + (yMax - mYMin) * 0.1f;
        if (mYMax <= mYMin) mYMax = mYMin + 1f;
        float leftW = axisWidth(mAxisLeft, pad), rightW = axisWidth(mAxisRight, pad);
        float xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? textH + pad : 0f;
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float legend = mLegend.isEnabled() ? textH + 2 * pad : 0f;
        mContent.set(pad + mExtraLeft + leftW, pad + mExtraTop + (top ? xLabels : textH / 2),
                getWidth() - pad - mExtraRight - rightW, getHeight() - pad - mExtraBottom - legend - (top ? 0f : xLabels));
        float maxTrans = 0f, minTrans = mContent.width() - mContent.width() * mViewPort.getScaleX();
        mTransX = Math.max(minTrans, Math.min(maxTrans, mTransX));
    }

    private float axisValue(AxisBase axis, int i) { return mYMin + i * (mYMax - mYMin) / (axis.getLabelCount() - 1); }

    private float axisWidth(YAxis axis, float pad) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return 0f;
        float w = 0f;
        for (int i = 0; i < axis.getLabelCount(); i++) w = Math.max(w, mPaint.measureText(label(axis.getValueFormatter(), axisValue(axis, i))));
        return w + pad;
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pad = px(TypedValue.COMPLEX_UNIT_DIP, 5), textH = mPaint.getTextSize();
        mPaint.setStyle(Paint.Style.FILL);
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        layoutContent(pad, textH);
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawYAxes(canvas, pad, textH);
        drawBars(canvas, textH);
        drawXAxis(canvas, pad, textH);
        drawLegend(canvas, pad, textH);
        if (mDescription.isEnabled() && !mDescription.getText().isEmpty()) {
            mPaint.setColor(mDescription.getTextColor());
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - pad, getHeight() - pad, mPaint);
        }
        if (mHighlight != null && mMarker != null) {
            BarEntry e = entryFor(mHighlight);
            if (e != null && xToPx(e.getX()) >= mContent.left && xToPx(e.getX()) <= mContent.right) {
                mMarker.refreshContent(e, mHighlight);
                mMarker.draw(canvas, xToPx(e.getX()), yToPx(Math.min(e.getY(), mYMax)));
            }
        }
    }

    private BarEntry entryFor(Highlight h) {
        if (h.getDataSetIndex() >= mData.getDataSets().size()) return null;
        IBarDataSet set = mData.getDataSets().get(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) if (set.getEntryForIndex(i).getX() == h.getX()) return set.getEntryForIndex(i);
        return null;
    }

    private void drawYAxes(Canvas canvas, float pad, float textH) {
        mPaint.setStrokeWidth(1f);
        for (int i = 0; i < mAxisLeft.getLabelCount(); i++) {
            float v = axisValue(mAxisLeft, i), y = yToPx(v);
            if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.rgb(220, 220, 220));
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
                if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) continue;
                boolean left = axis == mAxisLeft;
                mPaint.setColor(axis.getTextColor());
                mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(label(axis.getValueFormatter(), v), left ? mContent.left - pad : mContent.right + pad, y + textH / 3, mPaint);
            }
        }
        mPaint.setColor(Color.GRAY);
        if (mAxisLeft.isEnabled()) canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
        if (mAxisRight.isEnabled()) canvas.drawLine(mContent.right, mContent.top, mContent.right, mContent.bottom, mPaint);
    }

    private void drawBars(Canvas canvas, float textH) {
        int save = canvas.save();
        canvas.clipRect(mContent.left, 0, mContent.right, getHeight());
        float half = mData.getBarWidth() / 2f, base = yToPx(Math.max(mYMin, Math.min(0f, mYMax)));
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            IBarDataSet set = mData.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float l = xToPx(e.getX() - half), r = xToPx(e.getX() + half);
                if (r < mContent.left || l > mContent.right) continue;
                float top = yToPx(Math.max(mYMin, Math.min(e.getY(), mYMax)));
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(l, mContent.top, r, mContent.bottom, mPaint);
                }
                mPaint.setColor(set.getColor());
                canvas.drawRect(l, Math.min(top, base), r, Math.max(top, base), mPaint);
                if (mHighlight != null && mHighlight.getDataSetIndex() == s && mHighlight.getX() == e.getX()) {
                    mPaint.setColor(Color.argb(120, 0, 0, 0));
                    canvas.drawRect(l, Math.min(top, base), r, Math.max(top, base), mPaint);
                }
                String text = label(set.getValueFormatter(), e.getY());
                if (text.isEmpty()) continue;
                mPaint.setColor(set.getValueTextColor());
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, (l + r) / 2, mDrawValueAboveBar ? top - textH / 3 : top + textH, mPaint);
            }
        }
        canvas.restoreToCount(save);
    }

    private void drawXAxis(Canvas canvas, float pad, float textH) {
        if (!mXAxis.isEnabled()) return;
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float lineY = top ? mContent.top : mContent.bottom, textY = top ? mContent.top - pad : mContent.bottom + pad + textH;
        mPaint.setColor(Color.GRAY);
        canvas.drawLine(mContent.left, lineY, mContent.right, lineY, mPaint);
        float step = mXAxis.getGranularity(), lastRight = -Float.MAX_VALUE;
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (float x = (float) Math.ceil(mXMin / step) * step; x <= mXMax; x += step) {
            float px = xToPx(x);
            if (px < mContent.left - 1 || px > mContent.right + 1) continue;
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.rgb(220, 220, 220));
                canvas.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
            }
            if (!mXAxis.isDrawLabelsEnabled()) continue;
            String text = label(mXAxis.getValueFormatter(), x);
            float w = mPaint.measureText(text);
            if (px - w / 2 < lastRight + pad / 2) continue;
            lastRight = px + w / 2;
            mPaint.setColor(mXAxis.getTextColor());
            canvas.drawText(text, px, textY, mPaint);
        }
    }

    private void drawLegend(Canvas canvas, float pad, float textH) {
        if (!mLegend.isEnabled()) return;
        float x = pad + mExtraLeft, y = getHeight() - pad - mExtraBottom;
        mPaint.setTextAlign(Paint.Align.LEFT);
        for (IBarDataSet set : mData.getDataSets()) {
            mPaint.setColor(set.getColor());
            canvas.drawRect(x, y - textH * 0.8f, x + textH * 0.8f, y, mPaint);
            x += textH * 0.8f + pad;
            String text = set.getLabel() == null ? "" : set.getLabel();
            mPaint.setColor(mLegend.getTextColor());
            canvas.drawText(text, x, y, mPaint);
            x += mPaint.measureText(text) + 2 * pad;
        }
    }
}
