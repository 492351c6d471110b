/*
 * Runs one of five deferred actions chosen by kind, and each action casts target to its own holder
 * type. The actions are closing a database, showing a dialog, ending an ad load, opening the
 * comment input, or reloading topic news.
 */
package app.dispatch2

import app.cards.AdLoadHolder
import app.dialog.DialogHolder
import app.topic.TopicFragment
import app.worker.DbStatementHolder
import com.zaldatix.android.brivobex.ui.comment.CommentListFragment

class RunnableAdapter(val target: Any, val kind: Int) : Runnable {
   override fun run() {
      when (this.kind) {
         1 -> (this.target as DbStatementHolder).database.close()
         2 -> (this.target as DialogHolder).dialog.show()
         3 -> {
            val holder = this.target as AdLoadHolder
            // Loading is cleared and finished is set together, so the holder stops as done; a
            // tagged debug line is then logged.
            holder.loading.set(false)
            holder.finished.set(true)
            android.util.Log.d("algorithm", StringBuilder().append("[").append(holder.tag)
               .append("] 50s\u540e\u76f4\u63a5\u7ed3\u675f\u7011\u5e03\u6d41").toString())
         }
         4 -> {
            val fragment = this.target as CommentListFragment
            val helper = fragment.actionHelper
            if (helper != null) {
               helper.showCommentInput(fragment.newsObjType, fragment.newsId, delayMillis = 400L)
            }
         }
         else -> {
            val fragment = this.target as TopicFragment
            val viewModel = fragment.viewModel
            viewModel.topicLoadable = true
            viewModel.cityId = ""
            val topicName = fragment.topicName

            if (topicName != null) {
               viewModel.loadTopicNews(topicName.id)
            }

            // Removing any pending message 1 first leaves at most one queued copy, sent 50 ms
            // later, even when this runs several times.
            fragment.taskHandler.removeMessages(1)
            fragment.taskHandler.sendEmptyMessageDelayed(1, 50L)
         }
      }

   }
}
