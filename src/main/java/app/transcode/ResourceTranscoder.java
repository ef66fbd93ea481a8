package app.transcode;

import com.bumptech.glide.load.engine.Resource;

/**
 * A class for transcoding an intermediate resource type to a new resource type.
 *
 */
public interface ResourceTranscoder<Z, R> {

  /**
   * Transcodes the given resource and returns a new resource of the new type.
   *
   * @param toTranscode The resource to convert.
   * @return Transcoded Resource.
   */
  public Resource<R> transcode(Resource<Z> toTranscode);


  /**
   * Returns a unique id representing the transcoder.
   */
  public String getId();
}
