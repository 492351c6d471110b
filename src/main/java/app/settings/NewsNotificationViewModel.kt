/*
 * Holds live category names and a notification-enabled flag for observers.
 */
package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NewsNotificationViewModel : ViewModel() {
    val categoryNames = MutableLiveData<List<String>>()
    val notificationEnabled = MutableLiveData<Boolean>()
}
