package co.prisator.channels

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Every binding class in co.prisator.channels.databinding inflates its layout under the app theme
 * (ChannelsApplication runs, so EmojiManager is installed) and finds every view it names. A class
 * with a static inflate(LayoutInflater, ViewGroup?, Boolean) goes through it; the data-binding
 * classes that have only bind(View) get their layout inflated by name and bound.
 */
@RunWith(RobolectricTestRunner::class)
class BindingInflationTest {
    @Test
    fun everyBindingInflatesItsLayoutWithAllItsViews() {
        val app = RuntimeEnvironment.getApplication()
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))
        val dir = File(javaClass.classLoader!!.getResource("co/prisator/channels/databinding")!!.toURI())
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.sorted()
        val failures = names.mapNotNull { name ->
            val type = Class.forName("co.prisator.channels.databinding.$name")
            val parent = FrameLayout(inflater.context)
            runCatching {
                val inflate = type.methods.find { it.name == "inflate" && it.parameterCount == 3 }
                val binding = if (inflate != null) {
                    inflate.invoke(null, inflater, parent, true) as ViewBinding
                } else {
                    val layout = name.removeSuffix("Binding").replace(Regex("(?<=[a-z0-9])(?=[A-Z])"), "_").lowercase()
                    val view = inflater.inflate(app.resources.getIdentifier(layout, "layout", app.packageName), parent, true)
                    type.getMethod("bind", View::class.java).invoke(null, (view as ViewGroup).getChildAt(0)) as ViewBinding
                }
                assertEquals(parent, binding.root.parent)
            }.exceptionOrNull()?.let { "$name: ${(it as? InvocationTargetException)?.targetException ?: it}" }
        }
        assertEquals("", failures.joinToString("\n"))
        assertTrue("found ${names.size} binding classes", names.size >= 104)
    }
}
