package app.push.news

import android.graphics.Bitmap
import com.zaldatix.android.brivobex.core.push.task.PushNotifyTask
import com.zaldatix.android.brivobex.core.push.task.RetainNewsTask
import com.zaldatix.android.brivobex.model.News

/** Shows a deep-link news as a push once its cover has loaded, as PushNotifyTask.showNews does. */
class NewsPushCallback(news: News) : (Bitmap?) -> Unit by RetainNewsTask(news, PushNotifyTask.instance)
