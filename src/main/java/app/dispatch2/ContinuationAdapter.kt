package app.dispatch2

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cards.PreferenceNewsFragment
import app.util.UpEventHelper as Analytics
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import app.dispatch2.b_2
import java.util.concurrent.Callable

/**
 * target is cast per interface, so it must be a PreferenceNewsFragment for onRefresh and a
 * Callable for then.
 */
class ContinuationAdapter(val target: Any) : c2.j_2.a_2<Any>, Continuation<Any?, Any?>, SwipeRefreshLayout.OnRefreshListener {
   override fun onRefresh() {
      val fragment = this.target as PreferenceNewsFragment
      fragment.refresh()
      val category = fragment.category
      // A null category reports a null "From" value rather than skipping the event.
      Analytics.reportEventWithValue("Sum_Refresh_Click", "From", category?.name)
   }

   override fun invoke(listener: Any) {
      (listener as b_2).q0()
   }

   @Suppress("UNCHECKED_CAST")
   override fun then(task: Task<Any?>): Any? {
      return CrashlyticsWorker.b(this.target as Callable<Any?>, task)
   }
}
