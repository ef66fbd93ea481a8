package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * An {@link ResourceTranscoder} that converts {@link Bitmap}s into {@link GlideBitmapDrawable}s.
 */
public class GlideBitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, GlideBitmapDrawable> {
  private final Resources resources;
  private final BitmapPool transcoder;

  public GlideBitmapDrawableTranscoder(Resources resources, BitmapPool transcoder) {
    this.resources = resources;
    this.transcoder = transcoder;
  }

  @Override
  public Resource<GlideBitmapDrawable> transcode(Resource<Bitmap> resource) {
    // Each call wraps the bitmap in a new GlideBitmapDrawable built with the stored Resources. It then pairs that
    // GlideBitmapDrawable with the BitmapPool given to the constructor.
    GlideBitmapDrawable result = new GlideBitmapDrawable(resources, resource.get());
    return new com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawableResource(result, transcoder);
  }

  @Override
  public String getId() {
    return "GlideBitmapDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
  }
}
