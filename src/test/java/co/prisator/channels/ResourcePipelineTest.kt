package co.prisator.channels

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import co.prisator.channels.databinding.ActivitySignInBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// a plain Application: this test is about the resources, not the app's start
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcePipelineTest {
    @Test
    fun bindingInflatesItsLayoutAndFindsViewsByPinnedIds() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = ActivitySignInBinding.inflate(LayoutInflater.from(context))
        // the number R$id.java gives this id, kept by public.xml
        assertEquals(0x7f0a0506, R.id.sign_in_button)
        assertSame(binding.signInButton, binding.root.findViewById(0x7f0a0506))
    }
}
