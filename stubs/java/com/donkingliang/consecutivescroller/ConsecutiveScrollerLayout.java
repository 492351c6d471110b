/*
 * Stand-in for ConsecutiveScroller (com.github.donkingliang:ConsecutiveScroller),
 * class ConsecutiveScrollerLayout.
 * Why a stand-in: it is served only from JitPack, which is not reachable here. The app only uses it
 * as a layout in a view binding; this plain vertical LinearLayout stacks its children as the real
 * layout does (without the real layout's joint scrolling of nested scrolling children).
 */
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ConsecutiveScrollerLayout extends LinearLayout {
    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
