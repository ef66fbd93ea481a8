package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;

import d1.i_2;

import v0.j_2;

import w0.c_2;

/**
 * An {@link ResourceTranscoder} that converts {@link Bitmap}s into {@link i_2}s.
 */
public class GlideBitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, i_2> {
  private final Resources resources;
  private final c_2 transcoder;

  public GlideBitmapDrawableTranscoder(Resources resources, c_2 transcoder) {
    this.resources = resources;
    this.transcoder = transcoder;
  }

  @Override
  public j_2<i_2> transcode(j_2<Bitmap> resource) {
    // Each call wraps the bitmap in a new i_2 built with the stored Resources. It then pairs that
    // i_2 with the c_2 given to the constructor.
    i_2 result = new i_2(resources, resource.get());
    return new d1.j_2(result, transcoder);
  }

  @Override
  public String getId() {
    return "GlideBitmapDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
  }
}
