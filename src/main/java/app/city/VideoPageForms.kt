package app.city

import app.binding.VideoPageBinding

/** The video page's views under the names the page pieces (VideoPlayerListener, PlayPauseClick, ...) use. */
val VideoPageBinding.lottiePlay
    get() = lottieAnimation1

val VideoPageBinding.lottiePause
    get() = lottieAnimation2

val VideoPageBinding.lottieLoading
    get() = lottieAnimation3

val VideoPageBinding.seekbar
    get() = seekBarMode

val VideoPageBinding.seekNavLine
    get() = divider
