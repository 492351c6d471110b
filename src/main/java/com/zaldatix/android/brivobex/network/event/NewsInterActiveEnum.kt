/*
 * Maps each news interaction to the action string that NewsEvent bodies send.
 */
package com.zaldatix.android.brivobex.network.event

enum class NewsInterActiveEnum (val actionName: String) {
    ActionRead("read"),
    ActionLike("like"),
    ActionNotLike("not_like"),
    ActionShare("share"),
    ActionComment("comment"),
    ActionNotComment("not_comment"),
    ActionFavorites("favorites"),
    ActionNotFavorites("not_favorites"),
    ActionNotInterested("not_interested"),
    ActionReport("report"),
    /**
     * Sends the same string as ActionNotInterested, so the two share one value in the body.
     */
    ActionPushNotInterested("not_interested"),
    ActionInterested("interested"),
}
