package helper

import androidx.recyclerview.widget.RecyclerView
import com.zaldatix.android.brivobex.widget.scrollbar.StandaloneScrollBar

/** Lets the standalone scroll bar follow the given list's scrolling. */
fun attachScrollBar(scrollBar: StandaloneScrollBar, list: RecyclerView) {
    scrollBar.attachTo(list)
}
