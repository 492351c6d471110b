package xn

/** The news a push asks the video tab to show (AudioSinkRunnable's kind 5 hands it to the tab). */
class PushVideoNews(@JvmField val newsId: Long)
