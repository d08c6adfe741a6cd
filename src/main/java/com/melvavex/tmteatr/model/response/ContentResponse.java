/*
 * Holds a text content value and a Russian variant, with getters that never return null.
 */
package com.melvavex.tmteatr.model.response;

public class ContentResponse {
    private String content;
    private String contentRu;

    public String getContent() {
        if (content == null) {
            return "";
        }
        return content;
    }

    public String getContentRu() {
        // Falls back to getContent, so a missing contentRu yields content, and if both are null
        // the result is "".
        if (contentRu == null)
            return getContent();
        return contentRu;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentRu(String contentRu) {
        this.contentRu = contentRu;
    }
}
