/*
 * Abstract LinearLayout base for form fields that carries a string code, an error flag and a
 * lookup key kept in the view tag. The constructors keep the Context so that setKey(int) can
 * resolve a string resource into the key.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class MaterialInfoBaseView extends LinearLayout {

    Context context;

    String code;

    boolean mistake;

    public MaterialInfoBaseView(Context context) {
        super(context);
        this.context = context;
    }

    public MaterialInfoBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public String getCode() {
        return code;
    }

    /**
     * The tag is cast to String, so a tag of any other type set through setTag(Object) throws
     * ClassCastException here. A view with no tag returns null.
     */
    public String getKey() {
        return (String) this.getTag();
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setKey(int id) {
        this.setTag(context.getString(id));
    }

    public void setKey(String key) {
        this.setTag(key);
    }

    public void setMistake(boolean mistakeTag) {
        this.mistake = mistakeTag;
    }

}
