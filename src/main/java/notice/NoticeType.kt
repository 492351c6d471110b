package notice

/**
 * Which notice page NoticeActivity opens on, carried in its intent as [value]: 1 a news push,
 * 4 a video push (both select the pushed item).
 */
enum class NoticeType(val value: Int) {
    NOTICE_OPEN_NOT_INTEREST(1),
    NOTICE_OPEN_VIDEO_NOT_INTEREST(4),
}
