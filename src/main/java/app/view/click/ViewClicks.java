package app.view.click;

import android.view.View;

import checks.BindingChecks;
import stream.EventStream;

public final class ViewClicks {

  /**
   * Throws on a null view. Each subscription replaces the view's existing click listener.
   */
  public static EventStream<Object> clicks(View view) {
    BindingChecks.checkNotNull(view, "view == null");
    return new ViewClickObservable(view);
  }
}
