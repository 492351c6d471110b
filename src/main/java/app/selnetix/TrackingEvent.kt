package app.selnetix

/**
 * Click and load events of the home feed, search and news detail screens; entries without a
 * comment are named after the control they track.
 */
enum class TrackingEvent {
    CLICK_BOTTOM,// 点击底部tab
    CLICK_NEW,
    CLICK_EXPAND,// 点击展开
    CLICK_BOTTOM_LOCATION,// 底部定位按钮点击

    CLICK_DISCOVER,// 点击发现
    CLICK_FOLLOW,// 点击关注
    CLICK_MEDIA_SOURCE,// 点击媒体号
    LOAD_CACHE_IMAGE,// 本地缓存图片
    CLICK_BOTTOM_FOLLOW,
    CLICK_BOTTOM_PREFERENCE,
    CLICK_SOURCE,// 进入来源主页
    CLICK_HINT_HEADER,//提示头像栏被点击
    LONG_CLICK_MENU,
    CLICK_HEADER_WEATHER,//点击头部天气组件
    LOAD_CACHE_IMAGE_SPEC,// 特殊图片加载从缓存加载，例如非新闻 item 的图片
    CLICK_GO_TO_FOLLOWING_PAGE,//进入关注主页
    CLICK_TOPIC_NEWS,// 点击主题
    CLICK_COMMENT,// 点击评论
    CLICK_USER,// 点击用户头像
    CLICK_COMMENT_WRITE,// 点击发评论区域
    CLICK_COMMENT_REPLY,// 点击回复
    CLICK_COMMENT_MORE_HINT,// 点击 X views、 X comments
    CLICK_COMMENT_MENU,// 点击 ...
    CLICK_NEW_LIST_COMMENT,//点击刷新评论
    CLICK_LOCAL_SERVICE,//点击地方帮校列表
    CLICK_NEW_HOT_COMMENT,//点击刷新热门评论
    CLICK_FORYOU_TOP,//点击顶部推荐
    CLICK_LOCATION_YES,//点击定位开启
    CLICK_LOCATION_NO,//点击定位不开启
    CLICK_LABEL,//搜索结果页低部label点击
    CLICK_HOT_WORDS,//点击热搜词
    CLICK_LOCAL_SERVICE_MORE,//点击地方帮校更多
    CLICK_NOTICE_OPEN,//点击打开通知权限
    /**
     * IMAGE_LOADED and IMAGE_LOAD_FAIL are the two outcomes of one image load.
     */
    IMAGE_LOADED,//图片加载成功
    IMAGE_LOAD_FAIL,//图片加载失败
    /**
     * Raised when the full-size image view is closed by a click.
     */
    IMAGE_CLICK_TYPE_CLOSE,//大图点击关闭
    CLICK_COUPON,
    /**
     * DETAIL_ entries belong to the news detail page, as their comments say.
     */
    DETAIL_CLICK_FOLLOW,//点击去关注
    DETAIL_CLICK_MEDIA_SOURCE,//点击来源关注
    DETAIL_CLICK_USER,//点击用户头像
    DETAIL_CLICK_ORIGIN_LINK,//点击去原文
    DETAIL_CLICK_NEWS,//点击item
    DETAIL_CLICK_VIEW_BIG_IMAGE,//点击图片看大图
    DETAIL_CLICK_VIEW_BIG_IMAGE_POST,//点击图片大图点击转发
    DETAIL_VIEW_CHANGE_LIKE,//详情点赞数变化
    DETAIL_CLICK_TAG,
    /**
     * DETAIL_SHOW_WEB_LOADED and DETAIL_SHOW_WEB_ERROR are the two outcomes of the detail WebView
     * load.
     */
    DETAIL_SHOW_WEB_LOADED,//详情页面webview 加载成功
    DETAIL_SHOW_WEB_ERROR,//详情页面webview 加载失败
    CLICK_HEADER,//点击header
    CLICK_RELATE_NEWS,//详情相关新闻
    DETAIL_CLICK_TAG_OTHERS,

    CLICK_USER_CONTENT_SUBJECT,//点击发帖话题
    /**
     * Vote click in the election item; CLICK_ELECTION_DISCUSS_FACTION is the faction pick in the
     * same item.
     */
    CLICK_AMERICAN_ELECTION,  // 点击选举点踩
    CLICK_ELECTION_DISCUSS_FACTION,//点击不同派别

    CLICK_SHARE_NEWS_DETAIL,//点击分享新闻
    CLICK_REPORT_NEWS_DETAIL,//点击举报新闻
    CLICK_TTS_NEWS_DETAIL,  // 读文案按钮

    CLICK_LOCATION_HOT_CITY,
    CLICK_LOCATION_SEARCH_CITY,

    CLICK_NEW_LOCAL_TOP,
    CLICK_ADD_NEWS_DESK_WIDGET_TIP,
    CLICK_NEWS_DESK_WIDGET_TIP_MORE,

    CLICK_FORYOU_DAILY_TRENDS,
    CLICK_FORYOU_TIME_TRENDS,

    CLICK_SHOW_BLACK_CONTENT,  // 显示不感兴趣帖子内容
    CLICK_BANNED_TIP,

    CLICK_EDITOR_CHOICE_RECOMMEND_NEWS, // 主编推荐新闻点击

    BTN_MOST_DISCUSSED, // most-discussed (hot) card in a news list
    BTN_POLITICAL_FACTION, // political party item in a news list

    // Clicks the local tab's feed (ui/home/local ItemClickHandler) and the weather detail feed
    // (app/weather/detail WeatherItemClickHandler) route.
    CLICK_FRESH_SOURCE,
    CLICK_LOCATION,
    CLICK_MEDIA_TOP,
    CLICK_REFRESH_BTN,
    CLICK_MORE_POST_COMMENT,
    CLICK_LINK,
    DISLIKE_NEWS,
    CLICK_FEED_ITEM,
    CLICK_WEATHER,
    CLICK_SUBJECT_ITEM,
    CLICK_HEADER_LOCAL_MEDIA,
    CLICK_HEADER_COMMENT,
    CLICK_VIEW_ITEM,
    // A local service row and the election row of the local header (app/city LocalServiceAdapter).
    SERVICE,
    ELECTION,

    // Taps inside the comment and reply lists (comment/ui holders, ui/comment handlers).
    REPLY,// 点击评论回复
    MORE,// 点击评论菜单
    USER,// 点击评论用户
    LOOK_MORE,// 点击查看更多回复
    CLICK_REFRESH,// 点击刷新评论
    CLICK_REPLY,// 点击回复的回复
    CLICK_REPLY_MENU,// 点击回复菜单
    POPUP_BLOCK,// 回复菜单中的屏蔽
    CITY_TOPIC_CLICK,// 点击话题（话题管理、城市话题列表）


}
