package com.zaldatix.android.brivobex.widget

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zaldatix.android.brivobex.model.News

/**
 * The media avatar of a video card on a plain image view: the media's icon here, its name in
 * nameView at textSize (sp). Skipped once the owner is destroyed.
 */
fun ImageView.bindMedia(news: News, owner: LifecycleOwner, nameView: TextView?, textSize: Float) {
    if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
    nameView?.textSize = textSize
    AvatarView.bindSource(this, news, context, nameView, textSize.toInt())
}
