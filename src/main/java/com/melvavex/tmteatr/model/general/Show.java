package com.melvavex.tmteatr.model.general;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable show record with several integer ids, a duration in minutes, text fields, a
 * thumbnail URL, a Location, and lists of events, documents and participants. Most string getters
 * return "" in place of null, but getDescription returns the raw value. The lists start empty and
 * their getters return the stored lists. The location starts null, unlike Event, which starts with
 * an empty Location. getDocuments can cap its result at twelve entries.
 */
public class Show implements Serializable {
    private int id;
    private int location_item_id;
    private int showId;
    private int content_item_id;
    private int duration_min;

    private String title;
    private String description;
    /**
     * content, latest_event_date and locationName start as "" and their getters also map null to
     * "", so they never return null.
     */
    private String content = "";
    private String latest_event_date = "";
    private String thumbUrl;
    private String locationName = "";
    private List<Event> events = new ArrayList<>();
    private List<Document> documents = new ArrayList<>();
    /**
     * Not initialised, so getLocation returns null until setLocation is called.
     */
    private Location location;
    private List<Participant> participants = new ArrayList<>();

    public String getContent() {
        return content == null ? "" : content;
    }

    public int getContent_item_id() {
        return content_item_id;
    }

    /**
     * Returns the raw field, which may be null, unlike the other string getters in this class.
     */
    public String getDescription() {
        return description;
    }

    /**
     * With limited true and more than 12 documents, returns only the first 12; otherwise returns
     * the full stored list. For example, with 20 documents, true gives 12 and false gives 20, and
     * with 5 documents either flag gives all 5.
     */
    public List<Document> getDocuments(boolean limited) {
        if (limited && documents.size() > 12) {
            // subList returns a view backed by the stored list, so changes to either show up in
            // the other, and structural changes to the backing list make the view unusable.
            return documents.subList(0, 12);
        } else {
            return documents;
        }
    }

    public int getDuration_min() {
        return duration_min;
    }

    public List<Event> getEvents() {
        return events;
    }

    public int getId() {
        return id;
    }

    public String getLatest_event_date() {
        return latest_event_date == null ? "" : latest_event_date;
    }

    public Location getLocation() {
        return location;
    }

    public String getLocationName() {
        return locationName == null ? "" : locationName;
    }

    public int getLocation_item_id() {
        return location_item_id;
    }

    public List<Participant> getParticipants() {
        return participants;
    }

    public int getShowId() {
        return showId;
    }

    public String getThumbUrl() {
        return thumbUrl == null ? "" : thumbUrl;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_item_id(int content_item_id) {
        this.content_item_id = content_item_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDocuments(List<Document> documents) {
        this.documents = documents;
    }

    public void setDuration_min(int duration_min) {
        this.duration_min = duration_min;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatest_event_date(String latest_event_date) {
        this.latest_event_date = latest_event_date;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setLocation_item_id(int location_item_id) {
        this.location_item_id = location_item_id;
    }

    public void setParticipants(List<Participant> participants) {
        this.participants = participants;
    }

    public void setShowId(int showId) {
        this.showId = showId;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
