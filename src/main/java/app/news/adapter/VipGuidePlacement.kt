package app.news.adapter

import com.zaldatix.android.brivobex.widget.VipGuideView

/** The ad placement the VIP guide view is shown for: setting it refreshes the view for that position. */
var VipGuideView.placement: String
    get() = positionId
    set(value) = refreshWithPosition(value)

/** Shows the guide for the ad slot positionId (the slot's name, which the guide's events carry). */
fun VipGuideView.setGuideText(positionId: String) = refreshWithPosition(positionId)
