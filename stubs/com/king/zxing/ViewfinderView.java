// Replacement for zxing-lite 1.x ViewfinderView (its 1.x line is not on Maven Central): dims the camera preview
// around a square scan frame and moves a scan line through it, drawn on Canvas. Own code.
package com.king.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private int lineOffset;

    public ViewfinderView(Context context) { this(context, null); }

    public ViewfinderView(Context context, AttributeSet attrs) { super(context, attrs); }

    private float dp(float v) { return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics()); }

    /** The square in which codes are read, in view coordinates. */
    public Rect getFrame() { return frame; }

    @Override protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight(), size = (int) (Math.min(w, h) * 0.625f);
        frame.set((w - size) / 2, (h - size) / 2 - (int) dp(40), (w + size) / 2, (h + size) / 2 - (int) dp(40));
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, w, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, w, h, paint);
        int accent = Color.rgb(31, 179, 226);
        float len = dp(16), thick = dp(4);
        paint.setColor(accent);
        for (int c = 0; c < 4; c++) {
            float x = c % 2 == 0 ? frame.left : frame.right, y = c < 2 ? frame.top : frame.bottom;
            float dx = c % 2 == 0 ? 1 : -1, dy = c < 2 ? 1 : -1;
            canvas.drawRect(Math.min(x, x + dx * len), Math.min(y, y + dy * thick), Math.max(x, x + dx * len), Math.max(y, y + dy * thick), paint);
            canvas.drawRect(Math.min(x, x + dx * thick), Math.min(y, y + dy * len), Math.max(x, x + dx * thick), Math.max(y, y + dy * len), paint);
        }
        lineOffset = (lineOffset + (int) dp(3)) % Math.max(1, frame.height());
        canvas.drawRect(frame.left + thick, frame.top + lineOffset, frame.right - thick, frame.top + lineOffset + dp(2), paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("将二维码放入框内，即可自动扫描", w / 2f, frame.bottom + dp(30), paint);
        postInvalidateDelayed(20);
    }
}
