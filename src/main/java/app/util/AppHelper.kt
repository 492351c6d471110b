/*
 * Groups small stateless helpers: replacing a span on a Spannable, AES/CBC decryption of Base64
 * text, gamma-correct ARGB color blending built on toLinear and toSrgb, mapping a membership type
 * to a day count, and classifying the UI mode. Only getThemeMode uses shared state, the
 * uiModeManager field, which must be assigned before that call.
 */
package app.util

import android.app.UiModeManager
import android.content.res.Configuration
import android.text.Spannable
import android.util.Base64
import androidx.annotation.ColorInt
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.pow

object AppHelper {
    /**
     * Must be assigned before getThemeMode runs; reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var uiModeManager: UiModeManager

    /**
     * 替换Span
     * @param spannable 可编辑文本
     * @param newSpan 新的Span
     * @param start 前闭区间
     * @param end 后开区间
     */
    fun replaceSpan(spannable: Spannable, newSpan: Any, start: Int, end: Int) {
        // Only spans of newSpan's exact class that cover exactly start..end with
        // SPAN_EXCLUSIVE_EXCLUSIVE are removed. For example, an old bold span at 2..5 is replaced,
        // while one at 2..6 stays.
        val spans = spannable.getSpans(start, end, newSpan::class.java)
        spans.forEach { span ->
            if (spannable.getSpanStart(span) == start
                && spannable.getSpanEnd(span) == end
                && spannable.getSpanFlags(span) == Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            ) {
                spannable.removeSpan(span)
            }
        }
        spannable.setSpan(newSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Decodes Base64 without line wrapping, then AES/CBC/PKCS5-decrypts it. Any exception, such as
     * malformed Base64 or bad padding, is caught and yields null instead of propagating.
     */
    fun decrypt(cipherText: String): String? = try {
        val cipherByte = Base64.decode(cipherText, Base64.NO_WRAP)
        val ivBytes = "KEY_PLACEHOLDER_".toByteArray()
        val iv = IvParameterSpec(ivBytes)
        val keyBytes = "KEY_PLACEHOLDER_".toByteArray()
        val key = SecretKeySpec(keyBytes, "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, key, iv)
        val result = cipher.doFinal(cipherByte)
        // Bytes become text with the platform default charset.
        String(result)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    fun blendColors(f: Float, S: Int, @ColorInt E: Int): Int {
        // Identical colors skip the math and come back unchanged.
        if (S == E) return S

        val startA = (S shr 24 and 0xff) / 255f
        var startR = (S shr 16 and 0xff) / 255f
        var startG = (S shr 8 and 0xff) / 255f
        var startB = (S and 0xff) / 255f

        val endA = (E shr 24 and 0xff) / 255f
        var endR = (E shr 16 and 0xff) / 255f
        var endG = (E shr 8 and 0xff) / 255f
        var endB = (E and 0xff) / 255f

        // RGB is interpolated in linear light, while alpha is interpolated directly. For example,
        // f=0.5 between opaque black and white gives linear 0.5, then toSrgb gives about 0.735, so
        // each channel is 188 (0xFFBCBCBC) rather than 128.
        startR = toLinear(startR)
        startG = toLinear(startG)
        startB = toLinear(startB)

        endR = toLinear(endR)
        endG = toLinear(endG)
        endB = toLinear(endB)

        var blendedA = startA + f * (endA - startA)
        var blendedR = startR + f * (endR - startR)
        var blendedG = startG + f * (endG - startG)
        var blendedB = startB + f * (endB - startB)

        blendedR = toSrgb(blendedR) * 255f
        blendedG = toSrgb(blendedG) * 255f
        blendedB = toSrgb(blendedB) * 255f
        blendedA *= 255f

        // Math.round on a Float yields an Int. Alpha 255 shifted left 24 sets the sign bit, which
        // is the usual packed ARGB Int form.
        return (Math.round(blendedA) shl 24
                ) or (Math.round(blendedR) shl 16
                ) or (Math.round(blendedG) shl 8
                ) or Math.round(blendedB)
    }

    fun getRemainingDays(vipType: Int?, vipExpireTime: Long?): Int {
        when(vipType) {
            null, 0 -> {
                return 0
            }
            // Types 1 to 4 return fixed values and never look at vipExpireTime.
            1 -> return 1
            2 -> return 7
            3 -> return 30
            4 -> return -1
            else -> {
                val now = System.currentTimeMillis()
                //有过期时间，且还在期限内
                return if (vipExpireTime != null && vipExpireTime > now) {
                    ((vipExpireTime - now) / 86400000L).toInt()
                } else {
                    //只是给个默认值
                    return 0
                }
            }
        }
    }

    fun toLinear(f: Float): Float {
        // This is the sRGB-to-linear transfer: f/12.92 up to 0.04045, otherwise
        // ((f+0.055)/1.055)^2.4.
        return if (f <= 0.04045f) f / 12.92f else (((f + 0.055f) / 1.055f).toDouble()
            .pow(2.4000000953674316).toFloat())
    }

    fun toSrgb(f: Float): Float {
        // Inverse of toLinear: 12.92·f near zero, otherwise 1.055·f^(1/2.4) − 0.055, with the
        // constants at float precision.
        return if (f <= 0.0031308f) f * 12.92f else ((f.toDouble().pow(0.4166666567325592
        ) * 1.0549999475479126) - 0.054999999701976776).toFloat()
    }

    fun getThemeMode(): Int {
        // Television maps to 1, normal to 2, and every other mode type to 3.
        return when (uiModeManager.getCurrentModeType()) {
            Configuration.UI_MODE_TYPE_TELEVISION -> {
                1
            }
            Configuration.UI_MODE_TYPE_NORMAL -> {
                2
            }
            else -> {
                3
            }
        }
    }
}
