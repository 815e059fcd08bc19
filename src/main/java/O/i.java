package O;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/** Glide's centre-crop transformation under the short name ImageLoader uses. */
public class i extends CenterCrop {
}
