/*
 * Wraps a non-null Drawable and hands out a fresh copy on each get call, built from the wrapped
 * drawable's constant state.
 */
package drawable;

import android.graphics.drawable.Drawable;

import java.util.Objects;

import resource.ResourceProvider;

public abstract class DrawableProvider<T extends Drawable> implements ResourceProvider<T> {

    protected final T drawable;

    public DrawableProvider(T drawable) {
        Objects.requireNonNull(drawable, "Drawable must not be null!");
        this.drawable = drawable;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
        // newDrawable returns a plain Drawable, so the cast to T is unchecked.
        return (T) drawable.getConstantState().newDrawable();
    }
}
