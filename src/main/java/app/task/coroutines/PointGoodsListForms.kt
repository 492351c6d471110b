package app.task.coroutines

import com.zaldatix.android.brivobex.ui.task.TaskActivity

/** The task screen's goods request: the list of goods points can buy, null when it failed. */
internal suspend fun TaskActivity.pointGoodsListRequest() = PointsGoodsListCoroutine()
