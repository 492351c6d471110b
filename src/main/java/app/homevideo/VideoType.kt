/*
 * Which of two player kinds a VideoItem uses: EXOPLAYER or WEBVIEW.
 */
package app.homevideo

enum class VideoType {
    EXOPLAYER,

    WEBVIEW;
}
