/*
 * Fills the whole view with one bitmap, taken from the srcImage attribute or from updateDrawable,
 * and paints it through a BitmapShader on a shared Paint. Whenever the size or the bitmap changes,
 * the shader matrix stretches the bitmap to the view size. It then shifts the bitmap right by a
 * sixth of the width and up by a quarter of the height. onDraw only fills a rectangle with that
 * paint. Because both tile modes are CLAMP, the strips the shifted bitmap leaves bare repeat its
 * edge pixels.
 */
package com.torderel.openmerchantsdk.widget.shaderview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.torderel.openmerchantsdk.R;

public class ShaderView extends View {
    private static final int RATIO_TRANSLATE_Y = 4;
    private static final int RATIO_TRANSLATE_X = 6;
    private Bitmap mBitmap;
    private Paint mPaint;

    public ShaderView(Context context) {
        this(context, null);
    }

    public ShaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShaderView);
        // The cast needs a BitmapDrawable; any other drawable type for srcImage throws
        // ClassCastException.
        BitmapDrawable drawable = (BitmapDrawable) typedArray.getDrawable(R.styleable.ShaderView_srcImage);
        typedArray.recycle();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (drawable != null) {
            mBitmap = drawable.getBitmap();
        }
    }

    /**
     * With no bitmap the paint keeps its old shader, or none at all before the first bitmap
     * arrives.
     */
    private void updateShader(int it_width, int it_height) {
        if (mBitmap != null) {
            BitmapShader localRepeateShader = new BitmapShader(mBitmap, Shader
                    .TileMode.CLAMP, Shader.TileMode.CLAMP);
            int mBitmapWidth = mBitmap.getWidth();
            int mBitmapHeight = mBitmap.getHeight();
            // At zero width or height the matrix is skipped, so the bitmap is drawn at its own
            // size with no offset.
            if (it_width != 0 && it_height != 0) {
                Matrix matrix = new Matrix();
                // Example: a 300x200 bitmap in a 600x400 view gives scaleX 2 and scaleY 2.
                float scaleX = (float) it_width / mBitmapWidth;
                float scaleY = (float) it_height / mBitmapHeight;
                matrix.setScale(scaleX, scaleY);
                // Integer division: in a 600x400 view the bitmap moves 100 px right and 100 px up.
                matrix.postTranslate(it_width / RATIO_TRANSLATE_X, -it_height / RATIO_TRANSLATE_Y);
                localRepeateShader.setLocalMatrix(matrix);
            }
            mPaint.setShader(localRepeateShader);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Rebuilding the shader here keeps the stretch matched to every new size, including the
        // first layout.
        updateShader(w, h);
    }

    public void updateDrawable(int newShaderDrawableResId) {
        // The resource must be a BitmapDrawable. The shader is rebuilt at the current size, and
        // invalidate redraws the view with it.
        mBitmap = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), newShaderDrawableResId)).getBitmap();
        updateShader(getWidth(), getHeight());
        invalidate();
    }
}
