package O;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/** Glide's downsample strategies under the short name ImageLoader uses. */
public final class j_2 {
  public static final DownsampleStrategy b = DownsampleStrategy.CENTER_OUTSIDE;

  private j_2() {
  }
}
