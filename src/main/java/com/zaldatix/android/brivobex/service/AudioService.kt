/*
 * Reads news stories aloud in a foreground media service: the current story's text is split into
 * segments, the audio for each segment is played in turn, and then the queued stories of an
 * edition follow one after another. Playback state lives in the companion object, so screens, the
 * floating player and PlaybackController can read and change it without binding to the service.
 * Play and pause commands reach the running service as broadcasts, which ActionReceiver handles.
 * onCreate registers the receiver, creates the player and session, and builds segments;
 * onCompletion moves to the next segment or story, and updatePlaybackState republishes metadata,
 * the notification and bus events.
 */
package com.zaldatix.android.brivobex.service

import android.app.ActivityManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationManagerCompat
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.core.eventbus.AudioPlayEvent
import com.zaldatix.android.brivobex.core.eventbus.ListenNewsPlayStatusEvent
import com.zaldatix.android.brivobex.core.eventbus.ListenNewsPlayUpdateEvent
import com.zaldatix.android.brivobex.model.News
import com.zaldatix.android.brivobex.model.ObjTypeEnum
import com.zaldatix.android.brivobex.model.ParagraphModel
import com.zaldatix.android.brivobex.ui.home.news.ListenNewsFullPlayActivity
import com.tencent.mmkv.MMKV
import floating.FloatingRegistry
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.language.LocaleManager
import listen.ListenNewsFloating
import app.push.notify.EventTracker
import app.util.BlockUserHelper
import app.util.NewsCoroutines
import app.util.ParagraphBuilder
import app.util.PreferenceStore
import app.util.TtsUtil
import app.util.UpEventHelper

class AudioService : Service(), MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    companion object {

        /**
         * Created in onCreate only when there is a current story, and released in onDestroy.
         */
        var mediaSession: MediaSessionCompat? = null

        var editionType = 0 //1-早报

        //当前頭條
        var currentNews: News? = null

        //服务是否开启
        var serviceRunning = false

        //播放列表
        var newsQueue: ArrayList<News> = arrayListOf()
        /**
         * Index into newsQueue of the story being read. advanceNews moves it forward and wraps it
         * to 0 past the end, and playEdition resets it when the edition changes.
         */
        var newsIndex = 0

        //播放参数
        var mediaPlayer: MediaPlayer? = null
        /**
         * Holds one audio source per text segment, in segment order. onCompletion plays
         * audioUrls[segmentIndex] next, and buildTextSegments clears this list together with the
         * segments.
         */
        var audioUrls = arrayListOf<String>()
        /**
         * The current story split into pieces by buildTextSegments. Each piece stays under
         * maxTextLength, except a final join or a single paragraph that is longer by itself.
         */
        var textSegments = arrayListOf<String>()
        /**
         * The segment being played. It goes back to 0 whenever segments are rebuilt or the story
         * changes, and onCompletion can leave it one past the last index when a story ends.
         */
        var segmentIndex = 0

        var playbackPosition = 0
        var lastAction = ""
        var lastChangeTime = 0L
        var lastUpdateTime = 0L

        //参数
        val audioCacheDir =
            NewsApplication.INSTANCE.cacheDir.absolutePath + "/audio"
        /**
         * Upper bound on segment length in characters. Every buildTextSegments call replaces this
         * 500 with 300 or 500.
         */
        var maxTextLength = 500

        // The names the TTS pieces (initAudioParagraph, TtsProgressListener) use for the same state.
        val paragraphs: ArrayList<String> get() = textSegments
        val utterances: ArrayList<String> get() = textSegments
        val queuedFiles: ArrayList<String> get() = audioUrls
        /**
         * Writing utteranceIndex moves segmentIndex itself, and onCompletion uses segmentIndex to
         * pick the next audio file.
         */
        var utteranceIndex: Int
            get() = segmentIndex
            set(value) { segmentIndex = value }
        val player: MediaPlayer? get() = mediaPlayer
        val audioDir: String get() = audioCacheDir
        val voice: String get() = audioCacheDir

        /** The audio file of the first segment, which initAudioParagraph synthesizes. */
        var audioPath: String? = null
        /**
         * Gives an empty string rather than null until audioPath is set.
         */
        val currentPath: String get() = audioPath ?: ""

        @JvmField
        val controller = PlaybackController()

        /** Static forms of the controller's state that callers use. */
        fun getPlayState(): Int = controller.getPlaybackState()

        /**
         * False whenever mediaPlayer is null, that is before onCreate or after onDestroy.
         */
        fun isPlaying(): Boolean = controller.isPlaying()

        /** Stops reading out, as the floating player's close button does. */
        fun stop() = controller.pauseAudio()

        /**
         * The property currentNews already compiles to a JVM getter named getCurrentNews, so this
         * function needs another JVM name to avoid a clash.
         */
        @JvmName("currentNewsValue")
        fun getCurrentNews(): News? = currentNews

        /** The edition being read: 1 the morning paper, 2 the night one. */
        fun getNewsType(): Int = editionType

        /**
         * getNewsType, getListenType and currentType all return the same editionType.
         */
        fun getListenType(): Int = editionType

        /** The edition being read, as the push builders read it. */
        val currentType: Int get() = editionType

        /** The last media push shown: its type (1 morning, else top news), story and day (seconds). */
        var pushType = 0
        var mediaPushType = 0
        var dataId = ""
        var dayTime = 0L

        /** The edition a media push set up for playing: its type, story, day and list. */
        var playType = 0
        var playDataId = ""
        var playDayTime = 0L

        /**
         * Replaces the queue with a fresh copy; a null list gives an empty queue. Unlike
         * setNewsList, it leaves newsIndex, segmentIndex and currentNews unchanged, so newsIndex
         * can end up past the end of a shorter list.
         */
        fun updateNewsList(list: List<News>?) {
            newsQueue = ArrayList(list.orEmpty())
        }

        /** The service state and the playing edition under the names the listen screens use. */
        val isServiceRunning: Boolean
            get() = serviceRunning

        /**
         * Returns the live list, so callers that modify it modify the queue being played.
         */
        val playList: ArrayList<News>
            get() = newsQueue

        /**
         * Another name for playDayTime; reads and writes pass straight through.
         */
        var playDaytime: Long
            get() = playDayTime
            set(value) {
                playDayTime = value
            }

        val playingNews: News?
            get() = currentNews

        /**
         * These only forward to the controller. Its play and pause send broadcasts, so they take
         * effect only while a created service has its receiver registered.
         */
        fun play(type: Int) = controller.playEdition(type)

        fun pause() = controller.pauseAudio()

        fun setPlayList(list: List<News>) = controller.setNewsList(list)

        /** The playing edition (1 morning, 2 night) under the name the full-play screen sets. */
        var newsType: Int
            /**
             * The getter's default JVM name would clash with getNewsType() above, hence the
             * rename; the setter is renamed as well.
             */
            @JvmName("newsTypeValue") get() = editionType
            @JvmName("updateNewsType") set(value) {
                editionType = value
            }
    }

    private var playMode = 1

    private val actionReceiver = ActionReceiver()

    /**
     * Set only after startForeground succeeds inside the image callback. Once it is true, the
     * first-start branch of onStartCommand skips a second foreground start.
     */
    var foregroundStarted = false
    /**
     * Together with fromPush, this decides in onPrepared whether prepared audio starts by itself,
     * which happens only when both are false. onStartCommand sets both from the push extra, and a
     * queue wrap in advanceNews sets autoPlay.
     */
    var autoPlay = true
    var fromPush = false

    /**
     * The session declares only play/pause as available actions to media buttons and system
     * controls.
     */
    val availableActions = PlaybackStateCompat.ACTION_PLAY_PAUSE

    /**
     * Holds no state of its own. Queries read mediaPlayer and the companion fields directly, while
     * play and pause are sent as broadcasts to the service's ActionReceiver instead of calling the
     * player.
     */
    class PlaybackController {

        /**
         * A missing player gives STATE_NONE. A player that exists but is not playing gives
         * STATE_PAUSED, even if it was never started or has only just been prepared.
         */
        fun getPlaybackState(): Int {
            return when {
                mediaPlayer == null -> PlaybackStateCompat.STATE_NONE
                mediaPlayer!!.isPlaying -> PlaybackStateCompat.STATE_PLAYING
                else -> PlaybackStateCompat.STATE_PAUSED
            }
        }

        fun isPlaying(): Boolean {
            return mediaPlayer?.isPlaying ?: false
        }

        /**
         * Refills the same list object in place and starts from the first story; an empty list
         * leaves currentNews null. Segments are not rebuilt here.
         */
        fun setNewsList(newsList: List<News>) {
            newsIndex = 0
            segmentIndex = 0
            newsQueue.clear()
            newsQueue.addAll(newsList)
            currentNews = newsQueue.firstOrNull()
        }

        fun getCurrentNews() = currentNews

        fun getEditionType() = editionType

        fun getPosition(): Int = playbackPosition

        /**
         * Switching to another edition restarts the queue at its first story, while asking for the
         * current edition keeps newsIndex. In both cases the broadcast makes the service start
         * whatever audio the player holds.
         */
        fun playEdition(type: Int) {
            if (type != editionType){
                editionType = type
                newsIndex = 0
            }
            NewsApplication.INSTANCE.sendBroadcast(Intent("com.zaldatix.android.brivobex_INTENT_KEY_PLAY_AUDIO"))
        }

        fun pauseAudio() {
            NewsApplication.INSTANCE.sendBroadcast(Intent("com.zaldatix.android.brivobex_INTENT_KEY_PAUSE_AUDIO"))
        }

        /**
         * The usage event is reported only when no floating news view exists and the call either
         * plays or sets up the layout. The cover URL is read at call time and is empty when there
         * is no story.
         */
        fun updateNotification(isPlaying: Boolean, needInitLayout: Boolean) {
            if (!FloatingRegistry.hasNewsFloating() && (isPlaying || needInitLayout)) {
                UpEventHelper.reportEventWithValue("Sum_ListenNewsApp_AppIcon_Show", "From", "ListentoNews")
            }
            val coverUrl = currentNews?.cover ?: ""
            MainScope().launch(NewsCoroutines.launchContext) {
                ListenNewsFloating.update(
                    isPlaying,
                    needInitLayout,
                    StopPlayAction,
                    TogglePlayAction,
                    coverUrl,
                    OpenFullPlayAction
                )
            }
        }

        /**
         * Decides from the player's actual state rather than any flag. When playing, it pauses; in
         * any other state, STATE_NONE included, it asks to play the current edition.
         */
        object TogglePlayAction : Function0<Unit> {
            override fun invoke() {
                controller.run {
                    if (getPlaybackState() == PlaybackStateCompat.STATE_PLAYING) {
                        UpEventHelper.reportEventWithValue("Sum_ListenNewsApp_Pause_Click", "From", "ListentoNews")
                        pauseAudio()
                    } else {
                        UpEventHelper.reportEventWithValue("Sum_ListenNewsApp_Play_Click", "From", "ListentoNews")
                        playEdition(editionType)
                    }
                }
            }

        }

        /**
         * Close only sends a pause broadcast. It neither stops the service nor releases the
         * player.
         */
        object StopPlayAction : Function0<Unit> {
            override fun invoke() {
                UpEventHelper.reportEventWithValue("Sum_ListenNewsApp_Close_Click", "From", "ListentoNews")
                controller.run {
                    pauseAudio()
                }
            }

        }

        /**
         * With no current story the tap is still reported, but no screen opens.
         */
        object OpenFullPlayAction : Function0<Unit> {
            override fun invoke() {
                UpEventHelper.reportEventWithValue("Sum_ListenNewsApp_AppIcon_Click", "From", "ListentoNews")
                currentNews?.let {
                    ListenNewsFullPlayActivity
                        .startFromBanner(
                            NewsApplication.INSTANCE,
                            it.newsId,
                            editionType
                        )
                }
            }

        }
    }

    /**
     * Order matters here. The receiver must be registered before controller broadcasts can reach
     * this instance, and the player's listeners are set before any segment is prepared. With no
     * story in currentNews or the queue, the service asks to stop, yet the method keeps running
     * and skips only the segment and session setup.
     */
    override fun onCreate() {
        super.onCreate()
        // The floating player layout is set up before anything plays.
        controller.updateNotification(false, true)

        // 注册广播接收器
        val filter = IntentFilter().apply {
            addAction("com.zaldatix.android.brivobex_INTENT_KEY_PLAY")
            addAction("com.zaldatix.android.brivobex_INTENT_KEY_PLAY_AUDIO")
            addAction("com.zaldatix.android.brivobex_INTENT_KEY_PAUSE_AUDIO")
        }
        registerReceiver(actionReceiver, filter, RECEIVER_EXPORTED)

        // 设置TTS监听
        TtsUtil.setProgressListener(TtsProgressListener(this))

        // 初始化播放器
        mediaPlayer = MediaPlayer().apply {
            setOnPreparedListener(this@AudioService)
        }
        mediaPlayer?.setOnCompletionListener(this)

        // 初始化当前新闻
        if (currentNews == null){
            // A story set earlier, for example by setNewsList, is kept; only a null current story
            // falls back to the first queued one.
            currentNews = newsQueue.firstOrNull()
        }
        if (currentNews == null) {
            // stopSelf does not end this method, which is why the null check is repeated below.
            stopSelf()
        }

        // 构建文本段落
        if (currentNews != null) {
            buildTextSegments()

            // The session exists only when there is a story. Without it, onStartCommand never
            // marks the service running or brings it to the foreground on that path.
            mediaSession = MediaSessionCompat(this, "AudioService").apply {
                setFlags(
                    MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or
                    MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
                )
            }

            mediaSession?.setCallback(object : MediaSessionCompat.Callback() {

                // A play command from the system counts as a user play, so both flags are cleared
                // before starting.
                override fun onPlay() {
                    fromPush = false
                    autoPlay = false
                    startPlayback()
                }

                override fun onPause() {
                    controller.run {
                        mediaPlayer?.pause()
                        updatePlaybackState(false)
                        updateNotification(false, false)
                    }
                }
            }, null)
        }
    }

    /**
     * Recomputes the length limit, wipes the old segments and the whole audio cache directory,
     * splits the current story into segments, then launches initAudioParagraph. With no current
     * story it only clears.
     */
    private fun buildTextSegments() {

        // 低内存设备或部分语言使用较短的分段长度
        maxTextLength = 0x12c.run {
            val activityManager = NewsApplication.INSTANCE
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            if (activityManager != null) {
                val mi = ActivityManager.MemoryInfo()
                activityManager.getMemoryInfo(mi)
                val total = mi.totalMem
                // The trailing L turns the last multiplication into Long arithmetic, giving
                // 3,221,225,472 bytes, which would overflow as an Int.
                if (total <= 3 * 1024 * 1024 * 1024L){
                    // Returns the receiver, 300, without checking the language.
                    return@run this
                }
            }

            when(LocaleManager.currentLanguage.code){
                "hi",
                "ta",
                "jp",
                "kr",
                "bn",
                -> 0x12c
                else -> 0x1f4
            }
        }

        segmentIndex = 0
        audioUrls.clear()
        textSegments.clear()
        // The previous story's cached audio is deleted before the new story is split, so files
        // from two stories are never mixed.
        PreferenceStore.deleteDirectory(File(audioCacheDir))

        //分段音频缓存
        currentNews?.run {

            // Discussion and post items are read as a single body text forming one paragraph, and
            // null content gives an empty one. Everything else uses ParagraphBuilder's paragraphs.
            val paragraphs = if (isNewsPostDiscuss()) {
                when (objType) {
                    ObjTypeEnum.Discuss.type -> arrayListOf<ParagraphModel>(
                        ParagraphModel.NewsParagraph(this, realElectionContent?.content ?: "", 0)
                    )
                    ObjTypeEnum.Post.type -> arrayListOf<ParagraphModel>(
                        ParagraphModel.NewsParagraph(this, realPostContent?.content ?: "", 0)
                    )
                    else -> ParagraphBuilder.buildParagraphs(NewsApplication.INSTANCE, this, false)
                }
            } else {
                ParagraphBuilder.buildParagraphs(NewsApplication.INSTANCE, this, false)
            }

            val textList = arrayListOf<String>()
            // Segments are built by joining the title and paragraphs with spaces while the joined
            // text stays under maxTextLength. With a limit of 300, a 40-character title plus
            // paragraphs of 120 and 100 characters gives one segment of 263 characters. A paragraph
            // that would take the text to the limit starts the next segment; the last one is joined.
            var text = title + "."
            // A lone paragraph is also the last one, so title and paragraph form a single segment
            // whatever their length, and with no paragraphs nothing is added at all. Example with
            // a limit of 300: text "T." and paragraphs of 350 and 50 characters. The first join is
            // 353, not under 300, so "T." is emitted and the 350 paragraph becomes the text; the
            // last join is 401 characters and is emitted whole.
            paragraphs.forEachIndexed { index, model ->
                val paragraph = when (model) {
                    is ParagraphModel.FirstParagraph -> model.paragraph
                    is ParagraphModel.NewsParagraph -> model.paragraph
                    is ParagraphModel.NewsLastParagraph -> model.paragraph
                    else -> ""
                }
                val newText = "$text $paragraph"
                when {
                    index == paragraphs.size - 1 -> {
                        // Blank text is skipped, so a final join made only of spaces adds no
                        // segment.
                        if (newText.trim().isNotEmpty()) textList.add(newText)
                        text = ""
                    }
                    newText.length < maxTextLength -> text = newText
                    else -> {
                        if (text.trim().isNotEmpty()) textList.add(text)
                        text = paragraph
                    }
                }
            }
            textSegments.addAll(textList)

            // 初始化音频缓存
            NewsCoroutines.mainScope.launch {
                initAudioParagraph()
            }
        }
    }

    /**
     * Each start first pauses any audio that is playing. On a repeat start, the notification is
     * rebuilt and the current story's segments are rebuilt from the first; on a first start, the
     * session is activated and the service goes foreground once. Any failure stops the service,
     * and START_NOT_STICKY means the system does not recreate it after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            controller.run {
                if (isPlaying()) {
                    mediaPlayer?.pause()
                    updatePlaybackState(false)
                    updateNotification(false, false)
                }
            }
            // A start from the push worker sets both fromPush and autoPlay, so prepared audio
            // waits for a play command. Any other start clears both, so prepared audio plays at
            // once.
            fromPush = intent?.getStringExtra("audioservice_start_from") ==
                    "audioservice_start_from_push_work"
            autoPlay = fromPush

            if (serviceRunning) {

                startForegroundNotification()
                currentNews?.run {
                    buildTextSegments()
                }
            } else {

                mediaSession?.let { session ->
                    session.isActive = true
                    mediaSession?.setPlaybackState(
                        PlaybackStateCompat.Builder()
                            .setState(
                                controller.getPlaybackState(),
                                0, // 播放位置
                                1.0f, // 播放速度
                                SystemClock.elapsedRealtime() // 更新时间
                            )
                            .setActions(availableActions) // 可用动作
                            .build()
                    )

                    if (!foregroundStarted) {
                        try {
                            startForegroundNotification()
                        } catch (throwable: Throwable) {
                            throwable.toString()
                        }
                    }

                    // Set only inside the session block, so while there is no session every start
                    // takes this branch again.
                    serviceRunning = true
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()

            stopSelf()
        }

        return START_NOT_STICKY
    }

    /**
     * The floating views and the receiver go first, so no broadcast command reaches the service
     * while the session and player are torn down. mediaPlayer is then set to null, so the
     * controller reports STATE_NONE.
     */
    override fun onDestroy() {
        FloatingRegistry.cancelAll()
        unregisterReceiver(actionReceiver)
        super.onDestroy()
        serviceRunning = false
        mediaSession?.setCallback(null, null)
        mediaSession?.isActive = false
        mediaSession?.release()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Example with three audio files: segmentIndex goes 0→1 and plays, then 1→2 and plays, then
     * 2→3, which is not under 3, so the story ends. A story with a single file ends at once
     * without touching segmentIndex. At the end of a story the next one is chosen and its segments
     * are rebuilt.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        val hasNext = when {
            audioUrls.size == 1 -> false
            ++segmentIndex < audioUrls.size -> true
            else -> {
                false
            }
        }

        controller.run {
            updatePlaybackState(hasNext)
            updateNotification(hasNext, false)
        }
        if (hasNext) {
            // A player that has completed must be reset before setDataSource. prepareAsync returns
            // at once, and onPrepared decides whether the file starts.
            audioUrls[segmentIndex]?.let { url ->
                if (url.isNotEmpty()) {
                    try {
                        mediaPlayer?.run {
                            reset()
                            setDataSource(url)
                            prepareAsync()
                        }
                    } catch (throwable: Throwable) {
                        throwable.toString()
                    }
                }
            }
        } else {
            // An empty queue leaves the finished story current, and nothing more plays.
            if (newsQueue.isNotEmpty()) {
                advanceNews()
                currentNews?.run {

                    updatePlaybackState(false)
                    controller.updateNotification(false, false)
                    buildTextSegments()
                }
            }
        }
    }

    /**
     * Steps to the next story and calls itself again to skip any story whose media or content is
     * blocked, so k blocked stories in a row recurse k levels. Past the end it wraps to the first
     * story without a block check and sets autoPlay. Example: queue of 4, newsIndex 1, story 2
     * blocked, so story 3 becomes current; from 3 it wraps to 0.
     */
    private fun advanceNews() {
        segmentIndex = 0
        newsIndex++
        newsQueue.size
        if (newsIndex < newsQueue.size) {
            val news = newsQueue[newsIndex]
            currentNews = news

            news?.let {
                val mediaBlocked = BlockUserHelper.isMediaBlocked(it.mediaId)
                val newsBlocked = BlockUserHelper.isNewsBlocked(it)

                if (mediaBlocked || newsBlocked) {
                    currentNews = null
                    advanceNews()
                }
            }
        } else {

            currentNews = newsQueue.firstOrNull()
            segmentIndex = 0
            newsIndex = 0
            autoPlay = true
        }
    }

    /**
     * Prepared audio starts by itself only after a normal start; after a push start or a queue
     * wrap it waits for a play command.
     */
    override fun onPrepared(mp: MediaPlayer?) {
        if (!fromPush && !autoPlay) {

            startPlayback()
        }
    }

    /**
     * Notification 10002 and the two stored edition flags are cleared first, and a failing store
     * write does not stop playback. The player starts whatever was last prepared, then the
     * session, notification, floating view and bus listeners are updated.
     */
    private fun startPlayback() {
        // 取消早报晚报推送
        val manager = NotificationManagerCompat.from(NewsApplication.INSTANCE)
        manager.cancel(10002)
        try {
            MMKV.defaultMMKV()!!.encode("KEY_LISTEN_NEWS_MORNING", false)
        }catch (e: Exception){
            e.toString()
        }
        try {
            MMKV.defaultMMKV()!!.encode("KEY_LISTEN_NEWS_EVENING", false)
        }catch (e: Exception){
            e.toString()
        }

        // 开始播放
        mediaPlayer?.start()

        // 更新播放器状态
        updatePlaybackState(true)
        controller.updateNotification(true, false)

        // 发布播放开始事件
        AudioEventBus.postOnMain(AudioPlayEvent(controller.isPlaying()))
    }

    /**
     * Play received here counts as a user command and clears both flags, like the session's
     * onPlay.
     */
    inner class ActionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return

            when (intent.action) {
                "com.zaldatix.android.brivobex_INTENT_KEY_PLAY_AUDIO" -> {

                    fromPush = false
                    autoPlay = false
                    startPlayback()
                }

                "com.zaldatix.android.brivobex_INTENT_KEY_PAUSE_AUDIO" -> {
                    controller.run {
                        mediaPlayer?.pause()
                        updatePlaybackState(false)
                        updateNotification(false, false)
                    }
                }
            }
        }
    }

    /**
     * All the work happens in the image callback, whenever loadNewsImageForPush invokes it, so
     * foregroundStarted becomes true only there. With no current story the service stops instead.
     * From API 33 (TIRAMISU), the media-playback foreground type is passed as well.
     */
    private fun startForegroundNotification() {
        currentNews?.run {
            EventTracker.loadNewsImageForPush(this, 180f, { cover ->
                try {
                    val coverOrDefault =
                        cover ?: when (editionType) {
                            // Without a loaded cover, edition 1 gets the morning picture and any
                            // other edition the evening one.
                            1 -> BitmapFactory.decodeResource(resources, R.drawable.push_morning_paper)
                            else -> BitmapFactory.decodeResource(resources, R.drawable.push_evening_news)
                        }

                    mediaSession?.run {
                        val metadataBuilder = MediaMetadataCompat.Builder()
                        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentNews?.title)
                        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentNews?.description)
                        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, currentNews?.mediaName)
                        metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, -1L)
                        metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, coverOrDefault)

                        setMetadata(metadataBuilder.build())
                    }

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
                        startForeground(
                            100011,
                            EventTracker.buildAudioNotificationDefault(
                                this@AudioService,
                                currentNews,
                                cover,
                                mediaSession!!
                            )
                        )
                    }else{
                        startForeground(
                            100011,
                            EventTracker.buildAudioNotificationDefault(
                                this@AudioService,
                                currentNews,
                                cover,
                                mediaSession!!
                            ),
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                        )
                    }
                    foregroundStarted = true
                }catch (throwable: Throwable){
                    throwable.printStackTrace()
                }
            })
        } ?: stopSelf()
    }

    /**
     * The isPlaying argument only picks the notification's look; the session state comes from the
     * player through getPlaybackState. The work runs in the image callback and ends by posting
     * status and story events, and nothing happens when there is no current story.
     */
    private fun updatePlaybackState(isPlaying: Boolean) {
        currentNews?.let { news ->

            EventTracker.loadNewsImageForPush(news, 180f, { cover ->
                val coverOrDefault = cover ?: when (editionType) {
                    1 -> BitmapFactory.decodeResource(resources, R.drawable.push_morning_paper)
                    else -> BitmapFactory.decodeResource(resources, R.drawable.push_evening_news)
                }

                mediaSession?.let { session ->
                    val metadataBuilder = MediaMetadataCompat.Builder()
                    metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, news.title)
                    metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, news.description)
                    metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, news.mediaName)
                    metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, -1L)
                    metadataBuilder.putBitmap(
                        MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                        coverOrDefault
                    )

                    session.setMetadata(metadataBuilder.build())

                    session.setPlaybackState(
                        PlaybackStateCompat.Builder()
                            .setState(
                                controller.getPlaybackState(),
                                0, // 播放位置
                                1.0f, // 播放速度
                                SystemClock.elapsedRealtime() // 更新时间
                            )
                            .setActions(availableActions) // 可用动作
                            .build()
                    )

                    val manager = NotificationManagerCompat.from(NewsApplication.INSTANCE)
                    // Uses the same id, 100011, as the foreground notification, so this replaces
                    // it rather than adding a second one.
                    manager.cancel(100011)
                    manager.notify(
                        100011,

                        EventTracker.buildAudioNotificationDefault(
                            this@AudioService,
                            news,
                            coverOrDefault,
                            session,
                            isPlaying
                        )
                    )
                }

                val event = ListenNewsPlayStatusEvent(controller.getPlaybackState())
                AudioEventBus.postOnMain(event)

                // Reads currentNews when the callback runs, which can differ from news if the
                // story changed while the cover was loading.
                val updateEvent =
                    currentNews?.let { current -> ListenNewsPlayUpdateEvent(current) }
                if (updateEvent != null){
                    AudioEventBus.postOnMain(updateEvent)
                }
            })
        }
    }
}
