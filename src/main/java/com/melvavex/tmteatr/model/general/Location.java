/*
 * Carries one hall's data from the server to the screens: an id, title, description and content
 * texts, a thumbnail URL, a list of documents and two URLs for the seating schema image. The class
 * has only getters and no constructor, and being Serializable it can travel in intent extras.
 */
package com.melvavex.tmteatr.model.general;

import java.io.Serializable;
import java.util.List;

/**
 * A theatre hall. Getters return stored values as-is: content and documents stay null unless the
 * server sent them.
 */
public class Location implements Serializable {
    private int id;
    private String title;
    private String description;
    private String content;
    private String thumbUrl;
    private List<Document> documents;
    private String schemaThumbUrl;
    private String schemaFullUrl;

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public List<Document> getDocuments() {
        return documents;
    }

    public int getId() {
        return id;
    }

    public String getSchemaFullUrl() {
        return schemaFullUrl;
    }

    public String getSchemaThumbUrl() {
        return schemaThumbUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTitle() {
        return title;
    }
}
