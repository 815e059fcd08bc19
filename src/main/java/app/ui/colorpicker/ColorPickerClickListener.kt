package app.ui.colorpicker

import android.content.DialogInterface
import app.tornefen.TorneFenCallback

class ColorPickerClickListener(val picker: ColorPickerDialog) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {

        // A null callback skips the update, and a callback of any type other than
        // TorneFenCallback throws ClassCastException at the cast.
        val callback = picker.callback
        if (callback != null) {
            val selectedColor = picker.selectedColor
            val formCallback = callback as TorneFenCallback
            // Drop the alpha byte so only the RRGGBB part remains
            val hex = "%08x".format(selectedColor).substring(2)
            formCallback.activity.binding.colorField.setAsColor("#$hex")
        }

    }
}
