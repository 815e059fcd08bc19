package app.ui.colorpicker

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * A colour choice for the series form: one colour of a fixed palette, shown by its #RRGGBB code.
 * OK hands the chosen colour to ColorPickerClickListener, which writes it into the form.
 */
class ColorPickerDialog(context: Context, val callback: ColorPickerCallback?) {

    /** The form that receives the chosen colour. */
    interface ColorPickerCallback

    /** ARGB, fully opaque; the first palette colour until another is chosen. */
    var selectedColor: Int = PALETTE[0]

    val dialog: AlertDialog = AlertDialog.Builder(context)
        .setSingleChoiceItems(PALETTE.map { "#%06X".format(it and 0xFFFFFF) }.toTypedArray(), 0, ColorChoiceListener(this))
        .setPositiveButton(android.R.string.ok, ColorPickerClickListener(this))
        .setNegativeButton(android.R.string.cancel, null)
        .create()

    class ColorChoiceListener(private val picker: ColorPickerDialog) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            picker.selectedColor = PALETTE[which]
        }
    }

    companion object {
        val PALETTE = intArrayOf(
            0xFFE53935.toInt(), 0xFFD81B60.toInt(), 0xFF8E24AA.toInt(), 0xFF3949AB.toInt(),
            0xFF1E88E5.toInt(), 0xFF00897B.toInt(), 0xFF43A047.toInt(), 0xFFFB8C00.toInt()
        )
    }
}
