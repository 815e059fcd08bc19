/*
 * Opens the prebook payment screen from the syllabus. It marks the owner as shown, pauses the
 * video and adds a PremiumTabFragment2 whose arguments carry source labels built from the two ids.
 */
package app.prebook

import android.os.Bundle
import app.databinding.PrebookBinding

class ShowSheetLambda(
    private val owner: PremiumTabFragment,
    private val binding: PrebookBinding
) : (Int, Int) -> Unit {

    override fun invoke(screenId: Int, sectionId: Int) {

        owner.wasShown = true
        binding.videoPlayer.pausePlayback()
        // Example: screenId 3 gives "prebook_syllabus_screen_3", and sectionId uses the same
        // prefix.
        val sourceScreen = "prebook_syllabus_screen_" + screenId
        val sourceSection = "prebook_syllabus_screen_" + sectionId

        val newFragment = PremiumTabFragment2()
        val bundle = Bundle()
        if (sourceScreen != null)
            bundle.putString("source_screen", sourceScreen)
        if (sourceSection != null)
            bundle.putString("source_section", sourceSection)
        newFragment.arguments = bundle

        owner.addFragmentToMain(newFragment, PremiumTabFragment2.TAG)
    }
}
