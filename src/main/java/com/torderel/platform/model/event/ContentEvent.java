/*
 * A mutable carrier for a piece of content: an id, a title, a body and a service state, all as
 * Strings. Every field is null until it is set. The one-argument constructor fills only the body.
 */
package com.torderel.platform.model.event;

public class ContentEvent {

    private String contentId;

    private String contentTitle;

    private String content;

    private String  serviceState;

    public String getContent() {
        return content;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getServiceState() {
        return serviceState;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setServiceState(String serviceState) {
        this.serviceState = serviceState;
    }

    public ContentEvent() {

    }

    /**
     * Only content is set here; the id, title and service state stay null until their setters run.
     */
    public ContentEvent(String content) {
        this.content = content;
    }
}
