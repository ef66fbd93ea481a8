/*
 * Response wrapper holding a single TerminalScheduleModel in content, which is null until set or
 * filled from a response.
 */
package com.torderel.platform.model;

public class TerminalBaseResponseModel {

    TerminalScheduleModel content;

    public TerminalScheduleModel getContent() {

        return content;
    }

    public void setContent(TerminalScheduleModel content) {

        this.content = content;
    }
}
