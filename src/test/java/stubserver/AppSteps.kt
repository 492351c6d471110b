package stubserver

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.app.Activity.RESULT_OK
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cards.ForyouFragment
import app.location.CityLocator
import app.net.errors.RetryStateHolder
import app.news.detail.NewsDetailNavigator
import app.news.holder.NewsFooterHolder
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.firebase.messaging.RemoteMessage
import com.zaldatix.android.brivobex.model.City
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ParagraphModel
import com.zaldatix.android.brivobex.network.req.FullNewsReq
import com.zaldatix.android.brivobex.network.req.LoadParamBean
import com.zaldatix.android.brivobex.service.FCMService
import com.zaldatix.android.brivobex.ui.MainActivity
import com.zaldatix.android.brivobex.ui.login.LoginActivity
import com.zaldatix.android.brivobex.ui.maps.SafetyMapActivity
import com.zaldatix.android.brivobex.ui.news.detail.NewsDetailActivity
import json.GsonProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Steps several tests take the same way. */

/**
 * Play services on the Robolectric device, in the form the real play-services-base checks
 * (GooglePlayServicesUtilLight): the Play services and Play Store packages, enabled system apps signed
 * with the Google certificate that the library itself holds (its first known certificate), at the
 * library's own version.
 */
fun installPlayServices() {
    val known = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza")
        .apply { isAccessible = true }.get(null) as Array<*>
    val bytes = generateSequence<Class<*>>(known[0]!!.javaClass) { it.superclass }
        .firstNotNullOf { c -> c.declaredMethods.firstOrNull { it.name == "zzf" && it.parameterCount == 0 } }
        .apply { isAccessible = true }.invoke(known[0]) as ByteArray
    val pm = RuntimeEnvironment.getApplication().packageManager
    for (name in listOf("com.google.android.gms", "com.android.vending")) {
        shadowOf(pm).installPackage(PackageInfo().apply {
            packageName = name
            @Suppress("DEPRECATION")
            versionCode = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(bytes))
            applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true; flags = ApplicationInfo.FLAG_SYSTEM }
        })
    }
}

/**
 * Idles the main looper [step] ms a round, [pause] ms of real time apart, until [until] holds or [millis] have
 * passed; whether it held. With [idleFirst] a round idles before it looks (and the last look is the last round's).
 */
fun idleUntil(millis: Long, pause: Long = 100, step: Long = 200, idleFirst: Boolean = false, until: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        if (!idleFirst && until()) return true
        Thread.sleep(pause)
        shadowOf(Looper.getMainLooper()).idleFor(step, TimeUnit.MILLISECONDS)
        if (idleFirst && until()) return true
    }
    return !idleFirst && until()
}

/** Idles the main looper [rounds] times, [step] ms a round, [pause] ms of real time apart. */
fun idleRounds(rounds: Int, pause: Long = 100, step: Long = 200) = repeat(rounds) {
    Thread.sleep(pause)
    shadowOf(Looper.getMainLooper()).idleFor(step, TimeUnit.MILLISECONDS)
}

/** The news [id] as the server now sends it (its like, favourite and follow state). */
fun serverNews(id: Long): News = runBlocking { RetryStateHolder.apiService.getNewsInfo(FullNewsReq(id)).first().data!!.news!! }

/** The detail screen of the news in [json], opened as a list opens it (NewsDetailNavigator, from For You). */
fun openNewsDetail(json: String): NewsDetailActivity {
    val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    val news = GsonProvider.getGson().fromJson(json, News::class.java)
    NewsDetailNavigator.openNewsDetail(host, news, paramBean = LoadParamBean("ForYou", 0, 0L))
    return Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
}

/** On a news [detail]: the action bar's "more" button, then the menu row whose text is the string [item]. */
fun tapDetailMenu(detail: NewsDetailActivity, item: Int) {
    tapOnScreen(detail.findViewById(com.zaldatix.android.brivobex.R.id.action_more))
    val found = ArrayList<android.view.View>()
    shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        .findViewsWithText(found, detail.getString(item), android.view.View.FIND_VIEWS_WITH_TEXT)
    var row = found.first { (it as android.widget.TextView).text.toString() == detail.getString(item) }
    while (!row.hasOnClickListeners()) row = row.parent as android.view.View
    tapOnScreen(row)
    idleRounds(3, pause = 50, step = 300)
}

/** The article footer of the news on [detail], scrolled to as a user scrolls down to it. */
fun detailFooter(detail: NewsDetailActivity): NewsFooterHolder {
    idleUntil(30_000) { detail.currentFragment?.adapter?.currentList?.any { it is ParagraphModel.NewsLastParagraph } == true }
    val list = { detail.currentFragment?.view?.let { findList(it) } }
    val at = detail.currentFragment!!.adapter!!.currentList.indexOfFirst { it is ParagraphModel.NewsLastParagraph }
    var footer: NewsFooterHolder? = null
    // Again where the page's loading puts the list back at its top.
    idleUntil(5_000) {
        footer = list()!!.findViewHolderForAdapterPosition(at) as? NewsFooterHolder
        if (footer == null) list()!!.scrollToPosition(at)
        footer != null
    }
    return footer!!
}

/**
 * The like, comment and share bar that the user sees on [detail]: the one at the bottom of the window while the
 * article's own bar (in its footer) is scrolled off, else the footer's, scrolled to.
 */
fun likeShareBar(detail: NewsDetailActivity): View {
    idleUntil(30_000) { detail.currentFragment?.adapter?.currentList?.any { it is ParagraphModel.NewsLastParagraph } == true }
    if (detail.binding.likeShareView.isShown) return detail.binding.likeShareView
    return detailFooter(detail).binding.likeShareView
}

private fun findList(view: View): RecyclerView? {
    if (view is RecyclerView) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) findList(view.getChildAt(i))?.let { return it }
    return null
}

/**
 * The safety map opened from For You's map button (Play services on the device), with New York as current
 * city, and New York picked on the map.
 */
fun startSafetyMapInNewYork(): SafetyMapActivity {
    installPlayServices()
    val nyc = City(cityName = "New York", stateName = "New York", iso = "US", lat = 40.7128,
        lng = -74.006, cityNameAscii = "New York", stateNameAscii = "New York", serviceCityId = "us-nyc")
    CityLocator.saveCurrentCity(false, nyc, false)
    var foryou: ForyouFragment? = null
    val main = startForyouFeed { foryou = it; it?.binding != null }
    tapOnScreen(foryou!!.binding!!.mainMenu.actionMap)
    val opened = shadowOf(main).nextStartedActivity
    assertEquals(SafetyMapActivity::class.java.name, opened.component?.className)
    val map = Robolectric.buildActivity(SafetyMapActivity::class.java, opened).setup().get()
    // The city picked on the map (the start's IP location may have replaced the current city meanwhile).
    map.onCitySelected(true, nyc)
    return map
}

/**
 * The app started from the manifest's launcher activity, as a returning user on a device with Play services who
 * allows notifications; then whatever the app opens by itself, until its main screen (at most 30 s), the
 * full-screen-notice dialog skipped by its close button. Returns the last activity started.
 */
fun startFromLauncher(): Activity {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    installPlayServices()
    com.tencent.mmkv.MMKV.defaultMMKV().encode("new_user_guide_done", true)
    var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    var activity = launch(intent)
    val deadline = System.currentTimeMillis() + 30_000
    while (activity !is MainActivity && System.currentTimeMillis() < deadline) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        for (fragment in (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
            .filterIsInstance<androidx.fragment.app.DialogFragment>()) {
            (fragment.dialog?.findViewById<View>(com.zaldatix.android.brivobex.R.id.action_close)
                ?: fragment.view?.findViewById(com.zaldatix.android.brivobex.R.id.action_close))?.takeIf { it.isShown }?.let { tapOnScreen(it) }
        }
        intent = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity ?: continue
        println("Started: $intent")
        activity = launch(intent)
    }
    return activity
}

/** The activity that [intent] names, created, started and resumed. */
@Suppress("UNCHECKED_CAST")
fun launch(intent: android.content.Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

/** The main screen started, once [shows] holds for its For You feed (at most 20 s). */
fun startForyouFeed(shows: (ForyouFragment?) -> Boolean): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    idleUntil(20_000, step = 100, idleFirst = true) {
        shows(activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<ForyouFragment>().firstOrNull())
    }
    return activity
}

/** The row of news [newsId] in the main screen's History tab, opened on its header pager and scrolled to. */
fun historyRow(main: MainActivity, newsId: Long): RecyclerView.ViewHolder {
    val home = main.supportFragmentManager.fragments.filterIsInstance<app.home.NewsFragment>().first()
    home.binding!!.pager.currentItem = 2
    val history = { home.getHistoryFragment()?.adapter?.currentList.orEmpty() }
    fun row() = history().indexOfFirst { it is com.zaldatix.android.brivobex.model.NewsModel.HistoryNewsItem && it.news.newsId == newsId }
    assertTrue(idleUntil(20_000) { row() >= 0 })
    val list = home.getHistoryFragment()!!.binding!!.newsList
    val at = row()
    list.scrollToPosition(at)
    shadowOf(Looper.getMainLooper()).idle()
    return list.findViewHolderForAdapterPosition(at)!!
}

/** The user pulls [refresh]'s list down from its top, as far as the spinner goes; its refresh starts. */
fun pullToRefresh(refresh: SwipeRefreshLayout) {
    val t = SystemClock.uptimeMillis()
    val x = refresh.width / 2f
    refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100f, 0))
    for (i in 1..20) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 100f + i * 40f, 0))
    refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, 900f, 0))
    assertTrue(refresh.isRefreshing)
    // The spinner's view animation ends (and calls the listener) only when drawn, which Robolectric does not do.
    (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

/** Hands [data] to the app's FCM service as a push message; the notification manager the push goes to. */
fun postPush(data: Map<String, String>): NotificationManager {
    Robolectric.buildService(FCMService::class.java).create().get()
        .onMessageReceived(RemoteMessage.Builder("app").setData(data).build())
    return RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}

/** The [screen] a push notification's [intent] opens, started (failing when it opens another screen). */
fun <T : Activity> openPushed(screen: Class<T>, intent: PendingIntent): T {
    val opened = shadowOf(intent).savedIntent
    assertEquals(screen.name, opened.component?.className)
    return Robolectric.buildActivity(screen, opened).setup().get()
}

/** On the [login] screen: Google tapped, the machine's account picked; idles until the screen is done (at most 20 s). */
fun signInWithGoogle(login: LoginActivity) {
    tapOnScreen(login.binding.actionLoginGoogle)
    val shadow = shadowOf(login)
    var started = shadow.nextStartedActivityForResult
    while (started != null && started.intent.action != "com.google.android.gms.auth.GOOGLE_SIGN_IN") {
        started = shadow.nextStartedActivityForResult
    }
    shadow.receiveResult(started!!.intent, RESULT_OK, started.intent)
    idleUntil(20_000, pause = 50, step = 0) { login.isFinishing }
}

/**
 * A user's tap on [view]: scrolled into sight where a scrolling parent holds it, it must be shown, at a size, inside
 * its window and show something (text, a picture or a background, in it or a child); then a down and an up touch at
 * its centre go to its root view, and the main looper idles.
 */
fun tapOnScreen(view: View) {
    val root = seenOnScreen(view)
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(time, time, action, x, y, 0)
        root.dispatchTouchEvent(event)
        event.recycle()
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** A user's typing of [text] into [field], which must stand on the screen as [tapOnScreen] asks. */
fun typeOnScreen(field: TextView, text: String) {
    seenOnScreen(field)
    field.requestFocus()
    field.text = text
    shadowOf(Looper.getMainLooper()).idle()
}

/** [view]'s root view, once [view] is scrolled into sight and found shown, at a size, inside its window and not blank. */
private fun seenOnScreen(view: View): View {
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    shadowOf(Looper.getMainLooper()).idle()
    val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.toString())
    assertTrue("$name is not shown", view.isShown)
    assertTrue("$name is at no size", view.width > 0 && view.height > 0)
    val root = view.rootView
    assertTrue("$name stands outside its window", insideWindow(view))
    assertTrue("$name shows nothing", showsSomething(view))
    return root
}

/** Whether [view] lies wholly inside its root view. */
fun insideWindow(view: View): Boolean {
    val root = view.rootView
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    return at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= root.width && at[1] + view.height <= root.height
}

/** The first shown text view under [view] that reads [text], if any. */
fun shownText(view: View, text: String): TextView? = when {
    !view.isShown -> null
    view is TextView -> view.takeIf { it.text.toString() == text }
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownText(view.getChildAt(it), text) }
    else -> null
}

private fun showsSomething(view: View): Boolean = view.isShown && view.width > 0 && view.height > 0 && (
    view.background != null || (view is TextView && (view.text.isNotBlank() || view.compoundDrawables.any { it != null })) ||
        (view is ImageView && view.drawable != null) ||
        (view is ViewGroup && (0 until view.childCount).any { showsSomething(view.getChildAt(it)) }))

/** The main screen's Me tab, opened by its button. */
fun openMeTab(main: MainActivity): mk.MeFragment {
    idleRounds(10, step = 100)
    main.findViewById<android.view.View>(com.zaldatix.android.brivobex.R.id.navigation_me).performClick()
    idleRounds(5, step = 100)
    return main.supportFragmentManager.fragments.filterIsInstance<mk.MeFragment>().first()
}
