package com.zaldatix.android.brivobex.widget.webview

import android.content.Context
import android.util.AttributeSet
import com.zaldatix.android.brivobex.widget.webview.video.NewsWebView
import com.zaldatix.android.brivobex.widget.webview.video.NewsWebView.OnScrollChangedCallback

/**
 * The article's web view inside [NestedScrollingContainer]: collapsed to [maxHeight] until the
 * reader asks for the full page, then it grows with the height the page's script reports.
 */
class NestedScrollingNewsWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : NewsWebView(context, attrs, defStyle) {

    /** The height cap of the view; 0 means no cap. */
    var maxHeight: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    /** The content height kept in step with the page (same cap as [maxHeight]). */
    var maxContentHeight: Int
        get() = maxHeight
        set(value) {
            maxHeight = value
        }

    /** Full page shown ("see full page" was tapped). */
    var fullPageMode: Boolean = false
        set(value) {
            field = value
            requestLayout()
        }

    /** The page is longer than the view, so it scrolls inside it. */
    val isContentScrollable: Boolean
        get() = computeVerticalScrollRange() > computeVerticalScrollExtent()

    private var scrollChangedCallback: OnScrollChangedCallback? = null

    fun setOnScrollChangedCallback(callback: OnScrollChangedCallback?) {
        scrollChangedCallback = callback
    }

    /** Caps the collapsed view at [height] until the full page is shown. */
    fun setJsCallWebViewContentHeight(height: Int) {
        if (!fullPageMode && height > 0) {
            maxHeight = height
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (maxHeight > 0 && measuredHeight > maxHeight) {
            setMeasuredDimension(measuredWidth, maxHeight)
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollChangedCallback?.onScrollChanged(t)
    }
}
