/*
 * Holds a name, summary and timestamp for one payment record; the timestamp is 0 until set.
 */
package app.payment;

public class PayRecord {


    private String name;
    private long timestamp = 0;
    private String summary;


    public String getName() {
        return name;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getSummary() {
        return summary;
    }


    public void setSummary(String summary) {
        this.summary = summary;
    }

    public long getTimestamp() {
        return timestamp;
    }

}
