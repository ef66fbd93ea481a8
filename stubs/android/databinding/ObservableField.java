/*
 * Stands in for android.databinding.ObservableField of the data-binding runtime (3.x line), which
 * is not served. Own code, keeping the runtime's API for the members the app calls.
 */
package android.databinding;

import java.io.Serializable;

/**
 * Holds one value and tells its listeners when set() changes it.
 */
public class ObservableField<T> extends BaseObservable implements Serializable {
    static final long serialVersionUID = 1L;
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    /** Setting the same object again notifies nobody. */
    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
