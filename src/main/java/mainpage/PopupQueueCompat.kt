package mainpage

import android.view.View
import androidx.fragment.app.FragmentManager
import app.util.PopupQueue
import java.util.LinkedList

/*
 * The startup queue (InitDialogsFunction) reaches the activity's PopupQueue through the nullable
 * BaseActivity.dialogQueueManager and by these names; with no queue they do nothing.
 */

fun PopupQueue?.count(): Int = this?.getQueueSize() ?: 0

fun PopupQueue?.add(popup: Any?) {
    this?.enqueue(popup)
}

val PopupQueue?.queue: LinkedList<Any>
    get() = this?.queue ?: LinkedList()

var PopupQueue?.currentDialog: Any?
    get() = this?.current
    set(value) {
        this?.current = value
    }

var PopupQueue?.isShow: Boolean
    get() = this?.isShowing ?: false
    set(value) {
        this?.isShowing = value
    }

var PopupQueue?.fragmentManager: FragmentManager?
    get() = this?.fragmentManager
    set(value) {
        this?.fragmentManager = value
    }

/** The page name the queue logs. */
var PopupQueue?.from: String
    get() = this?.pageName ?: ""
    set(value) {
        this?.pageName = value
    }

/** The view popups anchor to. */
var PopupQueue?.rootView: View?
    get() = this?.anchorView
    set(value) {
        this?.anchorView = value
    }
