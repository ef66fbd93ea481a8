/*
 * Stands in for android.databinding.ObservableBoolean of the data-binding runtime (3.x line),
 * which is not served. Own code, keeping the runtime's API for the members the app calls.
 */
package android.databinding;

import java.io.Serializable;

/**
 * A boolean that tells its listeners when set() changes it.
 */
public class ObservableBoolean extends BaseObservable implements Serializable {
    static final long serialVersionUID = 1L;
    private boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
