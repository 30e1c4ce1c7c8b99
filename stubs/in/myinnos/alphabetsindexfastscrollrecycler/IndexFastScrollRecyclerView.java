// Replacement for IndexFastScrollRecyclerView (in.myinnos, not on Maven Central): a RecyclerView that draws the
// sections of its SectionIndexer adapter as an index bar on the right; touching the bar jumps to that section. Own code.
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class IndexFastScrollRecyclerView extends RecyclerView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override public void onChanged() { refreshSections(); }
        @Override public void onItemRangeInserted(int start, int count) { refreshSections(); }
        @Override public void onItemRangeRemoved(int start, int count) { refreshSections(); }
    };
    private Object[] sections = new Object[0];
    private int touched = -1;

    public IndexFastScrollRecyclerView(@NonNull Context context) { this(context, null); }

    public IndexFastScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(dp(11));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float v) { return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics()); }

    @Override public void setAdapter(@Nullable Adapter adapter) {
        if (getAdapter() != null) getAdapter().unregisterAdapterDataObserver(observer);
        super.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        refreshSections();
    }

    private void refreshSections() {
        Object[] s = getAdapter() instanceof SectionIndexer ? ((SectionIndexer) getAdapter()).getSections() : null;
        sections = s == null ? new Object[0] : s;
        invalidate();
    }

    @Override public void draw(@NonNull Canvas canvas) {
        super.draw(canvas);
        if (sections.length == 0) return;
        float cell = Math.min(dp(20), (getHeight() - dp(10)) / sections.length), w = dp(20);
        bar.set(getWidth() - w - dp(5), (getHeight() - cell * sections.length) / 2f, getWidth() - dp(5), (getHeight() + cell * sections.length) / 2f);
        paint.setColor(0x33000000);
        canvas.drawRoundRect(bar, w / 2, w / 2, paint);
        for (int i = 0; i < sections.length; i++) {
            paint.setColor(i == touched ? 0xFF1677FF : 0xFF555555);
            canvas.drawText(String.valueOf(sections[i]), bar.centerX(), bar.top + cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
        if (touched < 0 || touched >= sections.length) return;
        float box = dp(60);
        RectF preview = new RectF((getWidth() - box) / 2, (getHeight() - box) / 2, (getWidth() + box) / 2, (getHeight() + box) / 2);
        paint.setColor(0x99000000);
        canvas.drawRoundRect(preview, dp(8), dp(8), paint);
        paint.setColor(0xFFFFFFFF);
        float size = paint.getTextSize();
        paint.setTextSize(dp(28));
        canvas.drawText(String.valueOf(sections[touched]), preview.centerX(), preview.centerY() + dp(10), paint);
        paint.setTextSize(size);
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent e) {
        return (e.getActionMasked() == MotionEvent.ACTION_DOWN && sections.length > 0 && bar.contains(e.getX(), e.getY())) || super.onInterceptTouchEvent(e);
    }

    @Override public boolean onTouchEvent(MotionEvent e) {
        if (touched < 0 && !(e.getActionMasked() == MotionEvent.ACTION_DOWN && sections.length > 0 && bar.contains(e.getX(), e.getY())))
            return super.onTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            touched = -1;
        } else {
            touched = Math.max(0, Math.min(sections.length - 1, (int) ((e.getY() - bar.top) / (bar.height() / sections.length))));
            int position = ((SectionIndexer) getAdapter()).getPositionForSection(touched);
            if (getLayoutManager() instanceof LinearLayoutManager) ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
            else scrollToPosition(position);
        }
        invalidate();
        return true;
    }
}
