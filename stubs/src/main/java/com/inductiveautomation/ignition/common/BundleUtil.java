package com.inductiveautomation.ignition.common;

import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the platform's BundleUtil: resolves {@code prefix.key} from the resource bundle
 * added under that prefix.
 */
public class BundleUtil {
    private static final BundleUtil INSTANCE = new BundleUtil();
    private final Map<String, ResourceBundle> bundles = new ConcurrentHashMap<>();

    public static BundleUtil get() {
        return INSTANCE;
    }

    /**
     * Loads the bundle {@code name} from the package of {@code cls}.
     */
    public void addBundle(String prefix, Class<?> cls, String name) {
        bundles.put(prefix, ResourceBundle.getBundle(cls.getPackageName() + "." + name, Locale.getDefault(), cls.getClassLoader()));
    }

    public String getString(String key) {
        int dot = key.indexOf('.');
        return bundles.get(key.substring(0, dot)).getString(key.substring(dot + 1));
    }
}
