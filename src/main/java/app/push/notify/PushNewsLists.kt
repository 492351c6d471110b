package app.push.notify

import com.zaldatix.android.brivobex.model.PushNews

/** The first news of a push's news list (FcmPush.getNewsListFromJson); null when it is empty. */
fun List<PushNews>.getFirstNews(): PushNews? = firstOrNull()
