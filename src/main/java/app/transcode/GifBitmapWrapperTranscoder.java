package app.transcode;

import android.graphics.Bitmap;

import d1.i_2;

import drawable.b_2;

import h1.a_2;

import v0.j_2;

/**
 * An {@link app.transcode.ResourceTranscoder} that transcodes an {@link a_2} to a {@link b_2}:
 * its {@link android.graphics.Bitmap} resource, when present, is converted to an {@link i_2}
 * by the provided {@link app.transcode.ResourceTranscoder}; otherwise its other resource is returned.
 */
public class GifBitmapWrapperTranscoder implements ResourceTranscoder<a_2, b_2> {
  private final ResourceTranscoder<Bitmap, i_2> transcoder;

  public GifBitmapWrapperTranscoder(ResourceTranscoder<Bitmap, i_2>
          transcoder) {
    this.transcoder = transcoder;
  }

  @Override
  public j_2<b_2> transcode(j_2<a_2>
                                                        resource) {
    a_2 bitmapBean = resource.get();
    j_2<Bitmap> bitmapResource = bitmapBean.a();
    // When a() yields a bitmap resource, it is transcoded. Otherwise b() is returned as is. The
    // raw casts let either branch pass as j_2<b_2>.
    return bitmapResource != null ? (j_2)transcoder.transcode(bitmapResource) : (j_2)bitmapBean.b();
  }

  @Override
  public String getId() {
    return "GifBitmapWrapperDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
  }
}
