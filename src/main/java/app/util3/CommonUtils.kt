/*
 * Gathers unrelated helpers: a lazily built Gson kept behind a soft reference, a mapping from
 * language and country codes to a different code set, and builders for solid-colour tiles with a
 * centred icon.
 */
package app.util3

import android.graphics.drawable.LayerDrawable
import com.google.gson.Gson
import java.lang.ref.SoftReference

object CommonUtils {

    fun unsupportedTypeMessage(arg: Any) = "ClassicTypeCheckerContext couldn't handle ${arg::class} $arg"

    var gsonCache: SoftReference<Gson>? = null

    @JvmStatic
    fun getGson(): Gson {
        // The local gson keeps a strong reference, so the instance cannot be cleared between the
        // check and the return; if the soft reference was cleared, the locked block re-checks
        // before building a new Gson so concurrent callers share one.
        var gson = gsonCache?.let {
            it.get()
        }
        if (gson == null) {
            synchronized(CommonUtils.javaClass) {
                gson = gsonCache?.let {
                    it.get()
                }
                if (gson == null) {
                    gson = Gson()
                    gsonCache = SoftReference(gson)
                }
            }
        }
        return gson!!
    }


    var firstLayer: LayerDrawable? = null
    var secondLayer: LayerDrawable? = null

    fun mapLocaleCode(lang: String?, country: String?): String? {
        var lang = lang
        // Any of these nine countries, or lang ru in any case, yields ru whatever the language,
        // e.g. (zh, KZ) gives ru; the later checks are case-sensitive.
        if ("AM" == country || "GE" == country || "UA" == country || "TJ" == country || "KZ" == country || "BY" == country || "AZ" == country || "TM" == country || "KG" == country || "ru".equals(
                lang,
                ignoreCase = true
            )
        ) {
            lang = "ru"
        } else if ("zh" == lang && "CN" == country) {
            lang = "zh_CN"
        } else if ("zh" == lang && "TW" == country) {
            lang = "zh_TW"
        } else if ("ko" == lang) {
            lang = "kr"
        } else if ("in" == lang) {
            lang = "id"
        } else if ("ja" == lang) {
            lang = "jp"
        } else if ("ar" == lang) {
            lang = "arb"
        } else if ("vi" == lang) {
            lang = "vn"
        } else if ("ua" == lang) {
            lang = "uk"
        } else if ("pt" == lang) {
            lang = "pt_br"
        } else if ("es" == lang) {
            lang = "es_la"
        }
        // Unmatched input passes through unchanged: (zh, HK) returns zh, and a null lang with an
        // unlisted country returns null.
        return lang
    }

    /** Placeholder for a three-cover tile: the tile's colour with the icon centred in it. */
    fun getFirstLayer(context: android.content.Context, width: Int, height: Int, iconRes: Int, colorRes: Int): LayerDrawable? =
        tileLayer(context, width, height, iconRes, colorRes)

    /** Placeholder for a two-cover tile: the tile's colour with the icon centred in it. */
    fun getSecondLayer(context: android.content.Context, width: Int, height: Int, iconRes: Int, colorRes: Int): LayerDrawable? =
        tileLayer(context, width, height, iconRes, colorRes)

    private fun tileLayer(context: android.content.Context, width: Int, height: Int, iconRes: Int, colorRes: Int): LayerDrawable? {
        val icon = androidx.core.content.ContextCompat.getDrawable(context, iconRes) ?: return null
        val background = android.graphics.drawable.GradientDrawable()
        background.setColor(androidx.core.content.ContextCompat.getColor(context, colorRes))
        background.setSize(width, height)
        // Equal insets on both sides centre the icon at its intrinsic size, e.g. width 300 with a
        // 100-wide icon gives 100 on each side; width 301 still gives 100, so the icon spans 101.
        // An icon larger than the tile gets inset 0 and is scaled to the tile bounds.
        val left = ((width - icon.intrinsicWidth) / 2).coerceAtLeast(0)
        val top = ((height - icon.intrinsicHeight) / 2).coerceAtLeast(0)
        return LayerDrawable(arrayOf(background, icon)).apply {
            setLayerInset(1, left, top, left, top)
        }
    }
}
