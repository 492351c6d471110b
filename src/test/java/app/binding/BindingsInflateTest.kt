package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

/** Every binding of app/binding inflates its layout, with each view it binds found, under the app's theme. */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    @Test
    fun everyBindingInflates() {
        // The app inflates in its AppCompat activities, whose inflater makes AppCompat widgets.
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = context.layoutInflater
        val dir = File("target/classes/app/binding")
        val names = dir.list()!!.filter { it.endsWith(".class") && '$' !in it }.map { it.removeSuffix(".class") }.sorted()
        val failures = mutableListOf<String>()
        var inflated = 0
        for (name in names) {
            val cls = Class.forName("app.binding.$name")
            val one = cls.methods.firstOrNull { it.name == "inflate" && Modifier.isStatic(it.modifiers) && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java)) }
            val merge = cls.methods.firstOrNull { it.name == "inflate" && Modifier.isStatic(it.modifiers) && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java)) }
            val three = cls.methods.firstOrNull { it.name == "inflate" && Modifier.isStatic(it.modifiers) && it.parameterTypes.size == 3 }
            // A binding with only bind(View) binds the layout its source names ("View binding for layout x").
            val layout = Regex("View binding for layout (\\w+)").find(File("../src/main/java/app/binding/$name.java").takeIf { it.exists() }?.readText() ?: "")?.groupValues?.get(1)
            val bind = cls.methods.firstOrNull { it.name == "bind" && Modifier.isStatic(it.modifiers) && it.parameterTypes.contentEquals(arrayOf(android.view.View::class.java)) }
            // VipGuideBinding takes its guide_view from the VipGuideView it is inflated into.
            if (one == null && merge == null && three == null && (layout == null || bind == null || name == "VipGuideBinding")) continue
            try {
                when {
                    one == null && merge == null && three == null ->
                        bind!!.invoke(null, inflater.inflate(context.resources.getIdentifier(layout, "layout", context.packageName), FrameLayout(context), false))
                    three != null -> three.invoke(null, inflater, FrameLayout(context), false)
                    one != null -> one.invoke(null, inflater)
                    else -> merge!!.invoke(null, inflater, FrameLayout(context))
                }
                inflated++
            } catch (e: Exception) {
                var cause: Throwable = (e as? InvocationTargetException)?.targetException ?: e
                while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
                val at = cause.stackTrace.firstOrNull { it.className.startsWith("app.") || it.className.startsWith("com.zaldatix") }
                failures += "$name: ${cause.javaClass.simpleName}: ${cause.message?.lineSequence()?.first()} at $at"
            }
        }
        println("Inflated $inflated bindings")
        assertTrue("${failures.size} bindings fail:\n" + failures.joinToString("\n"), failures.isEmpty())
        // The ad row's optional views are looked up in the whole row.
        assertNotNull(AdStyleNormalBinding.inflate(inflater, FrameLayout(context), false).titleA)
    }
}
