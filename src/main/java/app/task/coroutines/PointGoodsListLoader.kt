/*
 * Runs the activity's point goods list request on the IO dispatcher combined with NewsCoroutines
 * and returns its result.
 */
package app.task.coroutines

import app.util.NewsCoroutines
import com.zaldatix.android.brivobex.ui.task.TaskActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TaskActivity.pointGoodsListLoader() =
    withContext(Dispatchers.IO + NewsCoroutines) {
        pointGoodsListRequest()
    }
