/*
 * Maps each feed screen to two fixed event strings: a full name for the first occurrence, and a
 * prefix ending in an underscore for follow-up names. Changing any string changes every name built
 * from it.
 */
package adhelper

// 信息流来源：首次事件名与后续事件前缀
enum class FeedSource(val firstEventName:String,val followupEventPrefix:String) {
    /**
     * FOLLOW is the only entry whose prefix does not contain followup_.
     */
    FOLLOW("Follow_First","Follow_"),
    FOR_YOU("Foryou_First","Foryou_followup_"),
    HEAD_LINE("HeadLine_First","HeadLine_followup_"),
    LOCAL("Local_First","Local_followup_"),
    DETAIL_FEED("Detail_First","NewsDetails_followup_"),
    CANDIDATE_FEED("Election_VoteMap_First", "Election_VoteMap_followup_"),
    SCHEDULE_FEED("Election_Calendar_First","Election_Calendar_followup_"),
    SCHEDULE_DETAIL_FEED("Election_CalendarDetail_First","Election_CalendarDetail_followup_"),
    DISCUSS_FEED("Election_Dabate_First", "Election_Dabate_followup_"),
    CANDIDATE_SINGLE_FEED("Election_Candidate_First", "Election_Candidate_followup_"),
    LISTEN_FEED("Listen_First","Listen_followup_"),
    /**
     *  天气
     */
    WEATHER_FEED("Weather_First","Weather_followup_"),
    /**
     *  话题详情
     */
    TOPIC_FEED("Topic_First","Topic_followup_"),
    /**
     * Media（新闻媒体首页）
     */
    MEDIA_HOME("Media_Home_First", "Media_Home_followup_"),
    TOP_FEED("Top_First", "Top_followup_"),
    CRIME_MAP_EVENT_LIST_FEED("TalmeRen_EventList_First", "TalmeRen_EventList_followup_"),

}
