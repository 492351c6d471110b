/*
 * Gives each task constant a fixed numeric taskId and an eventName string, with ids grouped into a
 * 1–4 block and a 100–108 block.
 */
package app.task.coroutines

enum class TaskEnum(val taskId: Int, val eventName: String) {
    NOTICE_PERMISSION(1, "EnableNotificationPermission"),//开启通知权限
    LOCATION_PERMISSION(2, "EnableLocationPermission"),// 开启定位权限
    DESK_WIDGET(3, "CreateDesktopWidget"),// 创建桌面小部件
    LOGIN(4, "Login"),// 登陆

    /**
     * The ids restart at 100 here, leaving a gap after LOGIN's 4.
     */
    CHECK_IN(100, "CheckIn"),// 签到
    READ_NEWS(101, "ReadNews"),// 阅读新闻
    WATCH_VIDEO(102, "WatchVideos"),//观看视频
    SHARE(103, "ShareTime"),//分享
    POST(104, "Post"),//发贴
    COMMENT(105, "CommentTime"),// 评论
    LIKE(106, "LikeTime"),//点赞
    ALIVE(107, "AliveTime"),// 存活时间
    WATCH_AD(108, "See_AD");//看广告


    /**
     * Prints both fields rather than the constant's name, so use name, not toString, when the bare
     * constant name is needed.
     */
    override fun toString(): String {
        return "TaskEnum(taskId=$taskId, eventName='$eventName')"
    }

}
