/*
 * Routes a crop-screen click by the action fixed at construction: 0 goes through the activity's
 * back dispatcher, so registered back callbacks get the press, 1 calls g(90) on the crop view, and
 * any other value calls d().
 */
package app.imagecropper.listeners

import android.view.View
import com.elsator.android.imagecropper.CropImageActivity

class CropImageClickListener(
    private val cropActivity: CropImageActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                cropActivity.onBackPressedDispatcher.onBackPressed()
            }

            1 -> {
                cropActivity.binding.cropImageView.g(90)
            }

            else -> {
                cropActivity.binding.cropImageView.d()
            }
        }
    }
}
