/*
 * Lazily creates one shared StoreManager that owns a single DeviceIdStore, so every caller of
 * getDeviceIdStore() gets the same store.
 */
package storage;

/**
 * 各类存储的入口（单例）
 */
public class StoreManager {

    private static StoreManager instance;

    private final DeviceIdStore deviceIdStore = new DeviceIdStore();

    private StoreManager() {
    }

    public static synchronized StoreManager getInstance() {
        if (instance == null) {
            instance = new StoreManager();
        }
        return instance;
    }

    public DeviceIdStore getDeviceIdStore() {
        return deviceIdStore;
    }
}
