/*
 * Stands in for android.databinding.DataBindingUtil of the data-binding runtime (3.x line), which
 * is not served. Own code, keeping the runtime's API for the members the app calls.
 */
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates or binds layouts to their generated binding classes. The binding class of a layout
 * comes from the modules' DataBinderMapperImpl classes, found by name as the generated code of
 * the real build would reference them.
 */
public class DataBindingUtil {
    private static final String[] MAPPER_CLASSES = {
            // The app-level merged mapper the binding compiler generates, then the modules' own.
            "android.databinding.DataBinderMapperImpl",
            "com.torderel.platform.DataBinderMapperImpl",
            "com.torderel.openmerchantsdk.DataBinderMapperImpl",
    };

    private static final MergedDataBinderMapper sMapper = new MergedDataBinderMapper();

    static {
        for (String name : MAPPER_CLASSES) {
            try {
                Class<?> mapperClass = Class.forName(name);
                if (DataBinderMapper.class.isAssignableFrom(mapperClass)) {
                    sMapper.addMapper((DataBinderMapper) mapperClass.newInstance());
                }
            } catch (ClassNotFoundException e) {
                // this module is not in the build
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("Cannot create " + name, e);
            }
        }
    }

    private DataBindingUtil() {
    }

    /** The app sets no default component: it has no instance binding adapters. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    /** Inflates layoutId and binds it; with attachToParent the binding covers the added child. */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return bind(bindingComponent, parent.getChildAt(parent.getChildCount() - 1), layoutId);
        }
        return bind(bindingComponent, view, layoutId);
    }

    /** The binding of root, or null when no module maps layoutId to a binding class. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root,
            int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }

    /** Sets the activity's content to layoutId and returns the binding of the new content view. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView()
                .findViewById(android.R.id.content);
        return bind(getDefaultComponent(), content.getChildAt(content.getChildCount() - 1), layoutId);
    }
}
