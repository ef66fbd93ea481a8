package app.transcode;

import com.bumptech.glide.load.engine.Resource;

/**
 * A simple resource transcoder that does nothing and returns the same resource it was provided.
 *
 */
public class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {

  private static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<Object>();

  /**
   * Returns a transcoder that will simply return the provided resource.
   *
   * @param <Z> The type of resource.
   */
  @SuppressWarnings("unchecked")
  public static <Z> ResourceTranscoder<Z, Z> get() {
    // One shared instance serves every Z. The unchecked cast holds because transcode returns its
    // argument untouched and the class keeps no state.
    return (ResourceTranscoder<Z, Z>) INSTANCE;

  }

  @Override
  public Resource<Z> transcode(Resource<Z> toTranscode) {
    return toTranscode;
  }

  @Override
  public String getId() {
    return "";
  }
}
