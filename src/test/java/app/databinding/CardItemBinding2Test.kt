/*
 * Inflates two generated view bindings under the app theme and checks that each one exposes the
 * views it holds. The first test goes through inflate and checks view ids and nesting. The second
 * calls the summary card's constructor directly with fresh views and checks that the matching
 * properties return those same instances.
 */
package app.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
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
        // The theme wrapper supplies the attributes that the card and AppCompat views read when
        // they are created.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = CardItemBinding2.inflate(LayoutInflater.from(context))

        // The ids are compared as literal integers, so any change that renumbers these views makes
        // both checks fail.
        assertEquals(2131363463, binding.cardView.id)
        assertEquals(2131363719, binding.titleText.id)
        assertSame(binding.rootView, binding.root)
        // The title must be a direct child of the card, not merely somewhere below it.
        assertSame(binding.cardView, binding.titleText.parent)
    }

    /** Built directly: the summary card's one caller inflates it, and nothing calls the public constructor. */
    @Test
    fun theSummaryCardsPublicConstructorKeepsItsViews() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val youtubeTitle = AppCompatTextView(context)
        val normalThumbnail = AppCompatImageView(context)
        val normalContainer = ConstraintLayout(context)
        // The arguments are positional. The three kept in named variables are the ones checked
        // below, so a change in parameter order shows up as a failed assertSame.
        val binding = SummaryCardBinding(MaterialCardView(context),
            AppCompatImageView(context), normalThumbnail, ConstraintLayout(context), youtubeTitle,
            AppCompatTextView(context), AppCompatTextView(context), AppCompatTextView(context),
            AppCompatTextView(context), AppCompatTextView(context), normalContainer)

        assertSame(youtubeTitle, binding.youtubeCardTitle)
        assertSame(normalThumbnail, binding.normalCardThumbnail)
        assertSame(normalContainer, binding.normalCardContainer)
    }
}
