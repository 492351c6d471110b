package com.zaldatix.android.brivobex.widget.scrollbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin vertical scroll bar that sits beside a list instead of inside it. It draws a rounded thumb
 * whose size and position follow the vertical scroll range and offset of the list it is attached to.
 */
public class StandaloneScrollBar extends View {

    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF thumb = new RectF();
    @Nullable
    private RecyclerView list;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            invalidate();
        }
    };

    public StandaloneScrollBar(@NonNull Context context) {
        this(context, null);
    }

    public StandaloneScrollBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandaloneScrollBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbPaint.setColor(Color.argb(0x66, 0, 0, 0));
    }

    /** Follows the given list; a previously attached list is released. */
    public void attachTo(@Nullable RecyclerView recyclerView) {
        if (list != null) {
            list.removeOnScrollListener(scrollListener);
        }
        list = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
        invalidate();
    }

    /** Sets the thumb color. */
    public void setThumbColor(int color) {
        thumbPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        RecyclerView target = list;
        if (target == null) {
            return;
        }
        int range = target.computeVerticalScrollRange();
        int extent = target.computeVerticalScrollExtent();
        int offset = target.computeVerticalScrollOffset();
        if (range <= extent || range <= 0) {
            return;
        }
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float thumbHeight = Math.max(height * extent / range, getWidth() * 2f);
        float top = getPaddingTop() + (height - thumbHeight) * offset / (float) (range - extent);
        float radius = getWidth() / 2f;
        thumb.set(getPaddingLeft(), top, getWidth() - getPaddingRight(), top + thumbHeight);
        canvas.drawRoundRect(thumb, radius, radius, thumbPaint);
    }
}
