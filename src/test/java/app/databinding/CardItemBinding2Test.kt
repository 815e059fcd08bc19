package app.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import com.elsator.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardItemBinding2Test {
    @Test
    fun inflatesTheLayoutByItsNumericIdAndBindsItsViews() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = CardItemBinding2.inflate(LayoutInflater.from(context))

        assertEquals(2131363463, binding.cardView.id)
        assertEquals(2131363719, binding.titleText.id)
        assertSame(binding.rootView, binding.root)
        assertSame(binding.cardView, binding.titleText.parent)
    }
}
