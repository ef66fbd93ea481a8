/*
 * Rejects a null view and wraps it in a ViewClickObservable, which touches the view only when
 * subscribed.
 */
package app.view.click;

import android.view.View;

import com.jakewharton.rxbinding2.internal.Preconditions;
import io.reactivex.Observable;

public final class ViewClicks {

  public static Observable<Object> clicks(View view) {
    Preconditions.checkNotNull(view, "view == null");
    return new ViewClickObservable(view);
  }
}
