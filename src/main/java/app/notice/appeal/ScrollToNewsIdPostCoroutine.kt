package app.notice.appeal

import app.binding.SwipeListBinding

// Returns the result of posting, null when the list is not available
fun PushNewsFragment.postScrollToPosition(position: Int): Any? {
    // The scroll is posted so it runs after the next layout pass; any failure is logged, not
    // thrown.
    return try {
        binding?.itemList?.post(ContentDialog(this, position))
    } catch (e: Throwable) {
        e.printStackTrace()
        // Unit, unlike null, marks that the list existed but posting failed.
        Unit
    }
}
