package xn

/** The news a push asks the video tab to show (AudioSinkRunnable's kind 5 hands it to the tab). */
class c0_2(@JvmField val n: Long)
