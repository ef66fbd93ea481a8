/*
 * Response wrapper holding one TerminalSearchModel.ContentList entry in content, which reads null
 * when absent.
 */
package com.torderel.platform.model;

import com.torderel.platform.model.escrow.searchModel.TerminalSearchModel;

public class TerminalDetail2ResponseModel {

    TerminalSearchModel.ContentList content;

    public TerminalSearchModel.ContentList getContent() {
        return content;
    }

    public void setContent(TerminalSearchModel.ContentList content) {
        this.content = content;
    }
}
