/*
 * In-memory holder of six device identifier strings. Every getter and setter locks the instance,
 * so a value set on one thread is seen by readers on another.
 */
package storage;

/**
 * 已取得的设备标识，保存在进程内存中。
 */
public class DeviceIdStore {

    /**
     * Setters accept any value, including null, so a getter can return null after a set.
     */
    private String serial = "";
    private String imei = "";
    private String udid = "";
    private String createdUdid = "";
    private String pairUdid = "";
    private String pairSerial = "";

    /**
     * Each call locks on its own, so reading two ids in a row is not one atomic step.
     */
    public synchronized String getSerial() {
        return serial;
    }

    public synchronized void setSerial(String serial) {
        this.serial = serial;
    }

    public synchronized String getImei() {
        return imei;
    }

    public synchronized void setImei(String imei) {
        this.imei = imei;
    }

    public synchronized String getUdid() {
        return udid;
    }

    public synchronized void setUdid(String udid) {
        this.udid = udid;
    }

    public synchronized String getCreatedUdid() {
        return createdUdid;
    }

    public synchronized void setCreatedUdid(String createdUdid) {
        this.createdUdid = createdUdid;
    }

    public synchronized String getPairUdid() {
        return pairUdid;
    }

    public synchronized void setPairUdid(String pairUdid) {
        this.pairUdid = pairUdid;
    }

    public synchronized String getPairSerial() {
        return pairSerial;
    }

    public synchronized void setPairSerial(String pairSerial) {
        this.pairSerial = pairSerial;
    }
}
