package u6

import android.os.Build
import java.util.Locale

/**
 * The device's ROM, told from its brand and manufacturer. b, c, d and h name the ROMs whose
 * launchers answer that pinning a widget is supported but do not pin it: Huawei, Vivo, Xiaomi and
 * Oppo. a() gives the current ROM, whose a is the first name of the matching list.
 */
object g_2 {
    @JvmField val b = arrayOf("huawei")
    @JvmField val c = arrayOf("vivo")
    @JvmField val d = arrayOf("xiaomi")
    @JvmField val h = arrayOf("oppo")

    class RomInfo(@JvmField val a: String)

    private val rom: RomInfo by lazy {
        val brand = Build.BRAND.orEmpty().lowercase(Locale.ROOT)
        val manufacturer = Build.MANUFACTURER.orEmpty().lowercase(Locale.ROOT)
        val match = listOf(b, c, d, h).firstOrNull { names -> names.any { it == brand || it == manufacturer } }
        RomInfo(match?.get(0) ?: manufacturer)
    }

    @JvmStatic
    fun a(): RomInfo = rom
}
