/*
 * Turns clicks on one View into an Observable that emits a placeholder item per click. Each
 * subscription installs its own click listener, and disposing removes it.
 */
package app.view.click;

import android.view.View;

import com.jakewharton.rxbinding2.internal.Notification;

import com.jakewharton.rxbinding2.internal.Preconditions;
import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.android.MainThreadDisposable;

final class ViewClickObservable extends Observable<Object> {
  private final View view;

  ViewClickObservable(View view) {
    this.view = view;
  }

  @Override protected void subscribeActual(Observer<? super Object> observer) {
    // Off the main thread, checkMainThread reports an error to the observer and no listener is
    // installed.
    if (!Preconditions.checkMainThread(observer)) {
      return;
    }
    ClickDisposable listener = new ClickDisposable(view, observer);
    // onSubscribe runs before the listener is set, so the observer holds the disposable before any
    // click can arrive.
    observer.onSubscribe(listener);
    // A View keeps one click listener, so a new subscription replaces the listener of any earlier
    // subscriber.
    view.setOnClickListener(listener);
  }

  static final class ClickDisposable extends MainThreadDisposable implements View.OnClickListener {
    private final View view;
    private final Observer<? super Object> observer;

    ClickDisposable(View view, Observer<? super Object> observer) {
      this.view = view;
      this.observer = observer;
    }

    /**
     * MainThreadDisposable runs onDispose on the main thread, where the listener can be cleared.
     */
    @Override protected void onDispose() {
      view.setOnClickListener(null);
    }

    @Override public void onClick(View v) {
      // Clicks that arrive after disposal are dropped.
      if (!isDisposed()) {
        observer.onNext(Notification.INSTANCE);
      }
    }
  }
}
