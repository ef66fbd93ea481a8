/*
 * Carries what is needed to play and share one video: a title, a play URL, a series id, an image
 * URL and a share URL, all as Strings. The constructor sets all five, and the setters can change
 * any of them afterwards.
 */
package com.torderel.platform.model.event;

/**
 * Describe:视频Event
 */

public class VideoEvent {

    private String title;

    private String playUrl;

    private String seriesId;

    private String imageUrl;

    private String shareUrl;


    /**
     * Arguments are stored in the order given with no null or format checks, so swapping two
     * String arguments compiles fine but mislabels fields.
     */
    public VideoEvent(String title, String playUrl, String seriesId, String imageUrl, String shareUrl) {
        this.title = title;
        this.playUrl = playUrl;
        this.seriesId = seriesId;
        this.imageUrl = imageUrl;
        this.shareUrl = shareUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints every field, single-quoted, in declaration order. A null field appears as 'null',
        // for example title='null'.
        return "VideoEvent{" +
            "title='" + title + '\'' +
            ", playUrl='" + playUrl + '\'' +
            ", seriesId='" + seriesId + '\'' +
            ", imageUrl='" + imageUrl + '\'' +
            ", shareUrl='" + shareUrl + '\'' +
            '}';
    }
}
