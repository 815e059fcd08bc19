package H;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Glide's disk cache strategies under the short name ImageLoader uses. */
public final class m_2 {
  public static final DiskCacheStrategy c_3 = DiskCacheStrategy.AUTOMATIC;

  private m_2() {
  }
}
