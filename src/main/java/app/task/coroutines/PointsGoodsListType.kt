/*
 * Gson type token for reading one cached TaskPointsGoodsListRsp entry.
 */
package app.task.coroutines

import com.zaldatix.android.brivobex.network.rsp.TaskPointsGoodsListRsp

class PointsGoodsListType : com.google.gson.reflect.TypeToken<TaskPointsGoodsListRsp>()
