/*
 * Shows a full-screen morning-paper or top-news screen built from up to three news items.
 * handleIntent reads stored news ids, a JSON news payload and an FCM flag from PrefsStore, and a
 * PushConfig from MMKV. It also sets the tracking source and closes the screen when no ids were
 * stored. runAfterSetup then wires the close behaviour and fetches a fresh config on the IO
 * dispatcher. It builds newsList from the JSON payload (FCM) or from the repository by id, and
 * fills the rows on the main thread. openNews and closeActivity both record event 10007 and
 * finish.
 */
package com.zaldatix.android.brivobex.ui.push

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import json.GsonProvider
import app.lifecycle.ImageLoader
import app.news.adapter.NewsPaperClickListener
import app.news.media.MediaClickListener as NewsMediaClickListener
import app.net.errors.UserSession
import app.push.notify.EventTracker
import app.repository.offline.NewsRepository
import app.ui.listener.PopWindowClickListener
import app.ui.push.BasePushActivity
import app.ui.push.PushNewsListTypeAlt
import app.startup2.NetworkUtils
import app.util.NewsCoroutines
import app.util.NewsUiUtils
import app.util.PrefsStore
import app.util.UpEventHelper

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.PushConfig
import com.zaldatix.android.brivobex.model.PushNews
import com.zaldatix.android.brivobex.ui.MainActivity
import app.push.notify.intentFactory
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MorningNightPaperActivity : BasePushActivity() {

	/**
	 * Ids read in handleIntent; runAfterSetup uses them to decide whether to close and, when not
	 * fromFcm, looks each one up in the repository.
	 */
	private var newsCache: ArrayList<Long>? = null

	/**
	 * Chooses where newsList comes from and which of the four source labels is used.
	 */
	private var fromFcm = false
	/**
	 * Read from MMKV in handleIntent, then overwritten by the repository result in runAfterSetup;
	 * while null, the back key does nothing and the root has no tap behaviour.
	 */
	private var pushConfig: PushConfig? = null
	/**
	 * A JSON list of PushNews, parsed only when fromFcm is true.
	 */
	private var newsJson: String = ""
	/**
	 * Filled on the IO dispatcher and read on the main thread; only the first three entries are
	 * shown.
	 */
	private val newsList: ArrayList<News> = ArrayList()
	/**
	 * Stays true when the intent lacks the isMorningPaper extra.
	 */
	private var isMorningPaper = true
	private var logKey = "DAILY_AC_LOG"
	private var pushId = ""
	private val repository: NewsRepository = NewsRepository.getInstance()

	override fun getLayoutId(): Int =
		R.layout.activity_daily_layout

	/**
	 * Back closes only when a config exists and its maskReturnKey is 0; otherwise the key is
	 * consumed, since the superclass method is not called.
	 */
	override fun onBackPressed() {
		val config = pushConfig
		if (config != null && config.maskReturnKey == 0) {
			closeActivity()
			trackCloseClick("Back")
		}
	}

	override fun handleIntent(intent: Intent?) {
		// A null intent leaves every field at its default, so runAfterSetup later finds newsCache
		// null and closes.
		intent ?: return
		newsJson = PrefsStore.getString("morning_night_news_json")
		fromFcm = PrefsStore.getBoolean("morning_night_news_from_fcm")
		val nid = ArrayList<Long>()
		var tempValue = ""
		try {
			// Ids are stored under indexed keys morning_night_news0 to morning_night_newsN-1, with
			// N kept under the index key; empty entries are skipped, so a count of 3 with entry 1
			// empty yields two ids.
			val totalCount = PrefsStore.getInt("morning_night_news_array_index")
			for (j in 0 until totalCount) {
				tempValue = PrefsStore.getString("morning_night_news$j")
				if (!TextUtils.isEmpty(tempValue)) {
					// Each entry is a JSON number parsed to Long.
					nid.add(GsonProvider.getGson().fromJson<Long>(tempValue, object : TypeToken<Long>() {}.type))
				}
			}
		} catch (e: Throwable) {
			// The stored ids could not be read: report them and clear the stored array
			try {
				FirebaseCrashlytics.getInstance().setCustomKey("User", UserSession.getCurrentUser()?.toString() ?: "")
				FirebaseCrashlytics.getInstance().setCustomKey("Data", "MMKV getArray key " + "morning_night_news" + ", tempValue " + tempValue + ", class " + Long::class)
				FirebaseCrashlytics.getInstance().recordException(e)

				// Removing every indexed key and the count makes the next read start empty; nid
				// still keeps any ids parsed before the failure.
				val mmkv = MMKV.defaultMMKV()
				val totalCount = PrefsStore.getInt("morning_night_news_array_index")
				for (j in 0 until totalCount) {
					mmkv?.removeValueForKey("morning_night_news$j")
				}
				mmkv?.removeValueForKey("morning_night_news_array_index")
			} catch (ex: Exception) {
				ex.toString()
			}

		}
		newsCache = nid
		isMorningPaper = intent.getBooleanExtra("isMorningPaper", isMorningPaper)
		// A missing or blank stored string gives a null config, as Gson returns null for empty
		// input; malformed JSON is caught and also gives null.
		pushConfig = try {
			GsonProvider.getGson().fromJson(
				try { MMKV.defaultMMKV()?.decodeString("key_daily_paper_config") ?: "" } catch (e: Exception) { e.toString(); "" },
				PushConfig::class.java
			)
		} catch (e: Exception) {
			e.toString()
			null
		}
		newsList.clear()
		pushId = intent.getStringExtra("intent_key_push_id") ?: ""
		// fromFcm and isMorningPaper select one of four labels; for example, a local morning paper
		// gives New_MorningPaper_Local.
		if (fromFcm) {
			source = if (isMorningPaper) "New_MorningPaper" else "New_Topnews"
		} else {
			source = if (isMorningPaper) "New_MorningPaper_Local" else "New_Topnews_Local"
		}
		// closeActivity only calls finish, so the rest of this method still runs and the show
		// event below is still reported.
		if (newsCache.isNullOrEmpty()) {
			closeActivity()
		}
		if (isMorningPaper) {
			UpEventHelper.reportSimpleEvent("Sum_MorningPaper_ActivityShow")
		} else {
			UpEventHelper.reportSimpleEvent("Sum_TopNews_ActivityShow")
		}
	}

	override fun runAfterSetup(onFinished: () -> Unit) {
			// Sizes the root to the full screen so that taps outside the card land on it.
			val root : FrameLayout = findViewById(R.id.notification_root)!!
			root.layoutParams = FrameLayout.LayoutParams(screenWidth, screenHeight)
			if (newsCache.isNullOrEmpty()) {
				closeActivity()
				return
			}
			// closePopWindow 0 adds no tap behaviour, 1 closes on a blank tap, and 2 opens the
			// first news; mode 2 acts only once the asynchronous load has put something in
			// newsList.
			pushConfig?.apply {
				unlockCloseMode = closePopWindowByUnlock
				val closeMode = closePopWindow
				if (closeMode != 0) {
					NewsUiUtils.setOnDebouncedClickListener(root) {
						if (closeMode == 2 && newsList.isNotEmpty()) {
							openNews(newsList[0], false)
						}
						if (closeMode == 1) {
							trackCloseClick("Blank")
							closeActivity()
						}
					}
				}
			}
			// The body is built only when cl_body is found.
			rootLayout = findViewById(R.id.cl_body)
			rootLayout?.let {
				try {
					val title = if(isMorningPaper) getString(R.string.App_Morning_Paper) else getString(R.string.App_Top_News)
					findViewById<TextView>(R.id.tv_title)?.text = title
					findViewById<ImageView>(R.id.iv_close)?.let { iv ->
						NewsUiUtils.setOnDebouncedClickListener(iv) {
							trackCloseClick("Close")
							closeActivity()
						}
					}
					// The config is refreshed with tag 5 for the morning paper or 6 for top news,
					// and the result replaces pushConfig even when null; mode 1 swaps the root
					// listener for PopWindowClickListener.
					lifecycleScope.launch(Dispatchers.IO + NewsCoroutines.exceptionLogger) {
						val tag = if (isMorningPaper) "5" else "6"
						pushConfig = repository.getPushConfig(tag, 1)
						pushConfig?.let {
							if (it.closePopWindow == 1) {
								root.setOnClickListener(PopWindowClickListener(this@MorningNightPaperActivity, 2))
							}
						}
						val isTablet = NetworkUtils.isTablet(applicationContext)
						if(fromFcm) {
							// An empty payload or a parse failure gives a null list, so nothing is
							// added and the screen closes below.
							val list: List<PushNews>? = try {
								if(!TextUtils.isEmpty(newsJson)) {
									GsonProvider.getGson().fromJson<List<PushNews>>(newsJson, PushNewsListTypeAlt().type)
								} else null
							} catch (e: Throwable) {
								null
							}
							list?.forEach {
								val news = News()
								// Builds a News from each push item; the single image URL serves
								// as both image and thumbnail.
								news.newsId = it.newsId.toLong()
								news.pushNewsType = it.newsType
								news.pushGroup = it.group
								news.resId = it.resId
								news.title = it.title
								news.imgUrl = it.imgUrl
								news.thumbnailUrl = it.imgUrl
								newsList.add(news)
							}
						} else {
							// Ids with no stored news are skipped.
							newsCache?.forEach {
								val news = repository.getNewsById(it)
								if (news != null) {
									newsList.add(news)
								}
							}
						}

						// With nothing to show, the screen ends before any row is touched.
						if(newsList.isEmpty()) {
							closeActivity()
							return@launch
						}
						// Covers are loaded only on tablets, falling back to ic_hot_push; phones
						// show titles only.
						withContext(Dispatchers.Main + NewsCoroutines.exceptionLogger) {
							if (newsList.size > 0) {
								val news1 = newsList[0]
								if(isTablet) {
									if(news1.hasCover()) {
										ImageLoader.with(this@MorningNightPaperActivity)
											.load(news1.cover)
											.placeholder(R.drawable.small_news_loading)
											.error(R.drawable.ic_hot_push)
											.into(this@MorningNightPaperActivity.findViewById<ImageView>(R.id.iv_news_1)!!)

									} else {
										findViewById<ImageView?>(R.id.iv_news_1)?.setImageResource(R.drawable.ic_hot_push)
									}
								}
								findViewById<TextView>(R.id.tv_title1)?.text = news1.title
								findViewById<ConstraintLayout?>(R.id.ll_top1)?.let { layout ->
									NewsUiUtils.setOnDebouncedClickListener(layout) {
										openNews(news1, false)
									}
								}
								findViewById<LinearLayout?>(R.id.btn_read)?.let { button ->
									NewsUiUtils.setOnDebouncedClickListener(button) {
										UpEventHelper.reportEventWithValue("FullScreen_AC_ReadNews_Click", "From", source)
										openNews(news1, true)
									}
								}
								// With two items, row 3 and separator line2 are hidden; with one,
								// rows 2 and 3 and both separators go.
								if (newsList.size > 1) {
									val news2: News = newsList[1]
									findViewById<ConstraintLayout?>(R.id.ll_top2)?.let { view ->
										view.visibility = View.VISIBLE
										// Rows 2 and 3 use their own click listener classes rather
										// than openNews, so the click events and the closing in
										// openNews do not run for them.
										view.setOnClickListener(NewsMediaClickListener(this@MorningNightPaperActivity, news2, 1))
									}
									if (isTablet) {
										if(news2.hasCover()) {
											ImageLoader.with(this@MorningNightPaperActivity)
												.load(news2.cover)
												.placeholder(R.drawable.small_news_loading)
												.error(R.drawable.ic_hot_push)
												.into(this@MorningNightPaperActivity.findViewById<ImageView>(R.id.iv_news_2)!!)
										} else {
											findViewById<ImageView?>(R.id.iv_news_2)?.setImageResource(R.drawable.ic_hot_push)
										}
									} else {
										// The phone layout limits the title to two lines.
										findViewById<TextView?>(R.id.tv_title2)?.maxLines = 2
									}
									findViewById<TextView>(R.id.tv_title2)?.text = news2.title
								} else {
									findViewById<View?>(R.id.line1)?.visibility = View.GONE
									findViewById<ConstraintLayout?>(R.id.ll_top2)?.visibility = View.GONE
								}
								if (newsList.size > 2) {
									val news3: News = newsList[2]
									findViewById<ConstraintLayout?>(R.id.ll_top3)?.setOnClickListener(NewsPaperClickListener(this@MorningNightPaperActivity, news3))
									if (isTablet) {
										if(news3.hasCover()) {
											ImageLoader.with(this@MorningNightPaperActivity)
												.load(news3.cover)
												.placeholder(R.drawable.small_news_loading)
												.error(R.drawable.ic_hot_push)
												.into(this@MorningNightPaperActivity.findViewById<ImageView>(R.id.iv_news_3)!!)
										} else {
											findViewById<ImageView?>(R.id.iv_news_3)?.setImageResource(R.drawable.ic_hot_push)
										}
									} else {
										findViewById<TextView?>(R.id.tv_title3)?.maxLines = 2
									}
									findViewById<TextView?>(R.id.tv_title3)?.text = news3.title
								} else {
									findViewById<View?>(R.id.line2)?.visibility = View.GONE
									findViewById<ConstraintLayout?>(R.id.ll_top3)?.visibility = View.GONE
								}
							} else {
								finish()
							}
						}
					}
				} catch (t: Throwable) {
					t.printStackTrace()
					t.toString()
					closeActivity()
				}
			}
		// Runs right after the coroutine is launched, before the news is loaded, and is skipped by
		// the early return on an empty cache.
		onFinished()
	}

	/**
	 * Reports the click, dismisses the keyguard and starts MainActivity with tag 21 or 7, group 5
	 * or 6, and extra 8 when opened from the read button or 0 otherwise.
	 */
	fun openNews(news: News, fromReadButton: Boolean) {
		if (isMorningPaper) {
			UpEventHelper.reportSimpleEvent("Sum_MorningPaper_ActivityClick")
		} else {
			UpEventHelper.reportSimpleEvent("Sum_TopNews_ActivityClick")
		}
		EventTracker.trackEvent(10007)
		dismissKeyguard()
		val tag = if (isMorningPaper) {
			21
		} else {
			7
		}
		val group =  if (isMorningPaper) "5" else "6"
		val extra = if(fromReadButton) {
			8
		} else {
			0
		}
		startActivity(MainActivity.intentFactory.createIntent(10007, pushId, tag, news, group, source, extra, true))
		closeActivity()
	}

	/**
	 * Records the same event 10007 as openNews, so opening a news item records it twice.
	 */
	fun closeActivity() {
		EventTracker.trackEvent(10007)
		finish()
	}

	/**
	 * location is Back, Blank or Close, depending on the caller.
	 */
	fun trackCloseClick(location: String) {
		UpEventHelper.reportEventVarargs("FullScreen_AC_Close_Click",
			"location", location,
			"From", source)
	}

	companion object

}
