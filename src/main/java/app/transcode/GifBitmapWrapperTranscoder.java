package app.transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;

import com.bumptech.glide.load.engine.Resource;

/**
 * An {@link app.transcode.ResourceTranscoder} that transcodes an {@link GifBitmapWrapper} to a {@link GlideDrawable}:
 * its {@link android.graphics.Bitmap} resource, when present, is converted to an {@link GlideBitmapDrawable}
 * by the provided {@link app.transcode.ResourceTranscoder}; otherwise its other resource is returned.
 */
public class GifBitmapWrapperTranscoder implements ResourceTranscoder<GifBitmapWrapper, GlideDrawable> {
  private final ResourceTranscoder<Bitmap, GlideBitmapDrawable> transcoder;

  public GifBitmapWrapperTranscoder(ResourceTranscoder<Bitmap, GlideBitmapDrawable>
          transcoder) {
    this.transcoder = transcoder;
  }

  @Override
  public Resource<GlideDrawable> transcode(Resource<GifBitmapWrapper>
                                                        resource) {
    GifBitmapWrapper bitmapBean = resource.get();
    Resource<Bitmap> bitmapResource = bitmapBean.getBitmapResource();
    // When getBitmapResource() yields a bitmap resource, it is transcoded. Otherwise getGifResource() is returned as is. The
    // raw casts let either branch pass as Resource<GlideDrawable>.
    return bitmapResource != null ? (Resource)transcoder.transcode(bitmapResource) : (Resource)bitmapBean.getGifResource();
  }

  @Override
  public String getId() {
    return "GifBitmapWrapperDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
  }
}
