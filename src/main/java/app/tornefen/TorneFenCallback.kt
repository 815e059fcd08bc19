/*
 * Ties a color picker callback to a TorneFenActivity instance.
 */
package app.tornefen

import app.ui.colorpicker.ColorPickerDialog
import com.elsator.android.views.seriesDetails.TorneFenActivity

class TorneFenCallback(
    val activity: TorneFenActivity
) : ColorPickerDialog.ColorPickerCallback
