package download;

import java.io.Serializable;

/**
 * One download: the URL, the file name and folder to save it under, whether the server allows
 * range requests (null = unknown) and the tag that identifies the record (the URL unless given).
 */
public class DownloadInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;
    private String saveName;
    private String savePath;
    private Boolean rangeFlag;
    private String tag;

    public DownloadInfo(String url) {
        this(url, "", "", null, url);
    }

    public DownloadInfo(String url, String saveName, String savePath) {
        this(url, saveName, savePath, null, url);
    }

    public DownloadInfo(String url, String saveName, String savePath, Boolean rangeFlag, String tag) {
        this.url = url;
        this.saveName = saveName;
        this.savePath = savePath;
        this.rangeFlag = rangeFlag;
        this.tag = tag;
    }

    public DownloadInfo(DownloadInfo other) {
        this(other.url, other.saveName, other.savePath, other.rangeFlag, other.tag);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSaveName() {
        return saveName;
    }

    public void setSaveName(String saveName) {
        this.saveName = saveName;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setRangeFlag(Boolean rangeFlag) {
        this.rangeFlag = rangeFlag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
