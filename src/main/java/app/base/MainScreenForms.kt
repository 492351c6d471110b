package app.base

import androidx.lifecycle.ViewModelProvider
import app.binding.MainBinding
import app.home.NewsViewModel
import app.util.PopupQueue
import com.zaldatix.android.brivobex.core.eventbus.SwitchNavBottomEvent
import com.zaldatix.android.brivobex.ui.MainActivity
import dialog.SelectInterestDialog

/*
 * The main screen's members in the forms its event handlers call them.
 */

/** The main screen's view model: the same instance the activity holds (by viewModels()). */
fun MainActivity.getViewModel(): NewsViewModel = ViewModelProvider(this)[NewsViewModel::class.java]

/** The main screen's view model, under the property name the handlers read. */
@get:JvmName("viewModelOf")
val MainActivity.viewModel: NewsViewModel
    get() = getViewModel()

/** The main screen's binding. */
fun MainActivity.getViewBinding(): MainBinding = binding

/** Opens the local-news prompt, as the location guide's end does (showLocalNoticePrompt). */
fun MainActivity.showLocalDialog() = showLocalNoticePrompt()

/** Offers the interest choice on the main screen. */
fun MainActivity.showInterestDialog() {
    SelectInterestDialog().showDialog(supportFragmentManager)
}

/** Moves the popup queue on to its next popup. */
fun PopupQueue.next() = showNext()

/** The deep-link card was not taken up: the view model is told, as MainActivity's own card does. */
fun NewsViewModel.refresh() = onDeepLinkPopRejected()

/** The bottom tab index the event names. */
fun SwitchNavBottomEvent.getTab(): Int = tab

/** The deep-link card's news is asked for again from the server (loadDeepLinkNews(reload = true)). */
fun NewsViewModel.reload() = loadDeepLinkNews(true)

/**
 * The add-to-home-screen turn of the startup queue: the launcher shortcut is offered (the system's
 * pin prompt), once, as AddShortcutTask decides from its stored flags.
 */
fun MainActivity.playDynamicAppIconRevealAnimationIfReady() = AddShortcutTask(this).run()
