/*
 * Adds a home-screen shortcut that opens SplashActivity, but only when a flag stored in the
 * default MMKV store is already true. When it goes ahead, it first records a fixed version code in
 * MMKV and then builds the shortcut. The shortcut has the app's name, an icon resource and a
 * launch intent carrying an extra. Failures reading or writing MMKV are swallowed, and the method
 * carries on.
 */
package app.util

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV

object AppShortcutHelper {

    private const val SHORT_CUT_ID = "app_short_cut_id"

    fun addAppShortcut(context:Context){
        var hasAdded = false;
        val key =  "key_has_try_add_app_short_cut"
        try {
             // If MMKV cannot be read, hasAdded stays false, so the method returns below without
             // touching shortcuts.
             hasAdded = MMKV.defaultMMKV().decodeBool(key,false)
        }catch (t:Exception){
            t.toString()
        }
        if (!hasAdded){
            return
        }
        try {
            MMKV.defaultMMKV()
                .encode("key_last_add_app_short_cut_version_code", 10106000)
        }catch (t:Exception){
            t.toString()
        }
        //再创建一个shortcuts
        val targetClass = SplashActivity::class.java
        val shortName = context.getString(R.string.App_Name_Real)
        val icon = IconCompat.createWithResource(context, R.drawable.short_cut);
        val componentName = targetClass.name
        val intentNonMobile = Intent(Intent.ACTION_MAIN)
        // The intent names the activity class explicitly, so launching the shortcut opens that
        // exact screen.
        intentNonMobile.setClassName(context, componentName)
        intentNonMobile.putExtra("intent_param_from", 13);
        val shortcutInfo2 = ShortcutInfoCompat.Builder(context, SHORT_CUT_ID)//这里第二个参数随便传一个字符串 标示就行 无所谓的
            .setShortLabel(shortName)
            .setIcon(icon)//桌面上长按应用图标显示的菜单图标
            .setIntents(arrayOf(intentNonMobile))
            .build()
        // updateShortcuts changes only shortcuts that already exist with SHORT_CUT_ID; it does not
        // create a new one.
        ShortcutManagerCompat.updateShortcuts(context, mutableListOf(shortcutInfo2))
    }
}
