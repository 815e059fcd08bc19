/*
 * Turns a radio-group change into a language choice: the radio with id hindi_radio yields "hi",
 * any other checked id yields "en", sent to the adapter's listener.
 */
package app.settings

import android.widget.RadioGroup
import com.elsator.android.R

class LanguageCheckListener(val owner: SettingsAdapter) : RadioGroup.OnCheckedChangeListener{

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        owner.run {
            if (checkedId == R.id.hindi_radio) {
                (listener as LanguageSelectionHandler).onLanguageSelected("hi")
            } else {
                (listener as LanguageSelectionHandler).onLanguageSelected("en")
            }
        }
    }

}
