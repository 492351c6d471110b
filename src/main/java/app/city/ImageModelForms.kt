package app.city

import com.zaldatix.android.brivobex.model.ImageModel

/** Java-getter forms the image viewer calls. */
fun ImageModel.ImageBean.getCacheKey(): String = cacheKey

fun ImageModel.ImageAd.getIndex(): Int = index
