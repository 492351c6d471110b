package u6

import android.os.Build
import java.util.Locale

/**
 * The device's ROM, told from its brand and manufacturer. huawei, vivo, xiaomi and oppo name the
 * ROMs whose launchers answer that pinning a widget is supported but do not pin it. current() gives
 * the current ROM, whose name is the first name of the matching list.
 */
object DeviceRom {
    @JvmField val huawei = arrayOf("huawei")
    @JvmField val vivo = arrayOf("vivo")
    @JvmField val xiaomi = arrayOf("xiaomi")
    @JvmField val oppo = arrayOf("oppo")

    class RomInfo(@JvmField val name: String)

    private val rom: RomInfo by lazy {
        val brand = Build.BRAND.orEmpty().lowercase(Locale.ROOT)
        val manufacturer = Build.MANUFACTURER.orEmpty().lowercase(Locale.ROOT)
        val match = listOf(huawei, vivo, xiaomi, oppo).firstOrNull { names -> names.any { it == brand || it == manufacturer } }
        RomInfo(match?.get(0) ?: manufacturer)
    }

    @JvmStatic
    fun current(): RomInfo = rom
}
