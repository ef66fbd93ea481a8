package com.zaltevio.face.utilities.utils;

/**
 * A resource id by its name, read from the package's R class; 0 when there is none.
 */
public class ResourceGetter {
    public static int getResourceIdByName(String packageName, String type, String name) {
        try {
            Class<?> r = Class.forName(packageName + ".R$" + type);
            return r.getField(name).getInt(null);
        } catch (Exception e) {
            LogUtil.e("ResourceGetter", "no resource " + type + "/" + name + " in " + packageName);
            return 0;
        }
    }
}
