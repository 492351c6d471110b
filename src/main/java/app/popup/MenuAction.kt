package app.popup

/**
 * Action id of a popup menu row (PopupMenu, the notice menu), handed to the row's click listener.
 */
enum class MenuAction {
    MENU_FONT_SIZE,
    MENU_BROWSER,
    MENU_SHARE,
    MENU_BOOK_MARK,
    MENU_DAY_NIGHT,
    MENU_REPORT,
    MENU_LANG_1,
    MENU_LANG_2,
    MENU_NEWS_NOTIFICATION,
    MENU_NEWS_NOTIFICATION_CLEAN,
    MENU_WEATHER_FAHRENHEIT,
    MENU_WEATHER_CENTIGRADE,
    MENU_WEATHER_WIDGET,
    MENU_REALTIME_WIDGET,
    Setting,
    BlockMessage
}
