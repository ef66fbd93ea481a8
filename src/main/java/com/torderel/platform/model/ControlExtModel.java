/*
 * Generic wrapper that pairs a data item of type T with a selected flag that starts false. Unlike
 * the models around it, it is not Serializable.
 */
package com.torderel.platform.model;

public class ControlExtModel<T> {
    private T data;
    private boolean isSelect;

    public T getData() {
        return data;
    }

    public boolean isIsSelect() {
        return isSelect;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
