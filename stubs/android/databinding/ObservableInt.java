/*
 * Stands in for android.databinding.ObservableInt of the data-binding runtime (3.x line), which is
 * not served. Own code, keeping the runtime's API for the members the app calls.
 */
package android.databinding;

import java.io.Serializable;

/**
 * An int that tells its listeners when set() changes it.
 */
public class ObservableInt extends BaseObservable implements Serializable {
    static final long serialVersionUID = 1L;
    private int mValue;

    public ObservableInt() {
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
