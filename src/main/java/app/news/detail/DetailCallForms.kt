package app.news.detail

import android.content.Context
import app.net.errors.NewsApiService
import com.zaldatix.android.brivobex.network.req.ForyouNewsReq
import com.zaldatix.android.brivobex.ui.vip.ProductionActivity

/** Opens the product (VIP) page; from names the entry for the page's events. */
fun ProductionActivity.ProductionLauncher.launch(context: Context, from: String) = start(context, from)

/** One page of a For You channel (getForYouNews, under the spelling the detail requests use). */
fun NewsApiService.getForyouNews(req: ForyouNewsReq) = getForYouNews(req)
