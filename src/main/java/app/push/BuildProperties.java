/*
 * Loads the system partition's build.prop into a Properties table when an instance is built, then
 * answers lookups from it, falling back to the caller's default.
 */
package app.push;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 读取系统 build.prop 中的属性
 */
public class BuildProperties {

    private final Properties properties;

    private BuildProperties() throws IOException {
        properties = new Properties();
        FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        try {
            properties.load(in);
        } finally {
            in.close();
        }
    }

    /**
     * Each call builds a new instance and rereads the file from disk, and an unreadable file
     * reaches the caller as IOException.
     */
    public static BuildProperties getInstance() throws IOException {
        return new BuildProperties();
    }

    public String getProperty(final String name, final String defaultValue) {
        return properties.getProperty(name, defaultValue);
    }

}
