package app.util3

import android.graphics.drawable.LayerDrawable
import app.builtins.ClassIds
import app.descriptors.ClassDescriptor
import app.descriptors.TypeParameterDescriptor
import app.descriptorutils.ClassIdUtils
import app.resolve.DescriptorPredicates
import app.types.KotlinType
import app.typeutils.TypeParameterUtils
import com.google.android.gms.measurement.internal.zzab
import com.google.gson.Gson
import java.lang.ref.SoftReference

object CommonUtils {

    fun unsupportedTypeMessage(arg: Any) = "ClassicTypeCheckerContext couldn't handle ${arg::class} $arg"

    var gsonCache: SoftReference<Gson>? = null

    /**
     * Double-checked lazy creation under a lock; the soft reference lets the GC drop the instance
     * under memory pressure, after which a new one is built on the next call.
     */
    fun getGson(): Gson {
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
        // gson is non-null here because both branches above assign it when it was null.
        return gson!!
    }


    var firstLayer: LayerDrawable? = null
    var secondLayer: LayerDrawable? = null
    var measurementHelper: zzab? = null

    /**
     * Lang is compared case-sensitively except for "ru"; for example ("en", "KZ") gives "ru",
     * ("zh", "HK") keeps "zh", and an unlisted lang comes back unchanged, null included.
     */
    fun mapLocaleCode(lang: String?, country: String?): String? {
        var lang = lang
        // Branch order matters: the country test wins over every lang rule below.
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
        return lang
    }

    /**
     * 类型的类描述符满足判定且不是 Object 类，或为上界满足同样条件的类型参数
     */
    fun KotlinType.isNullableType(): Boolean {
        // The cast assumes every descriptor passing DescriptorPredicates.matches is a
        // ClassDescriptor; a null descriptor skips this test.
        val isMatchingClass = constructor.declarationDescriptor?.let {
            DescriptorPredicates.matches(it) && ClassIdUtils.getClassId(it as ClassDescriptor) != ClassIds.OBJECT_CLASS_ID
        }
        if (isMatchingClass == true) {
            return true
        }
        val typeParameter = constructor.declarationDescriptor as? TypeParameterDescriptor ?: return false
        // Recurses through chained upper bounds until a class type or a non-parameter is reached.
        return TypeParameterUtils.getUpperBound(typeParameter).isNullableType()
    }
}
