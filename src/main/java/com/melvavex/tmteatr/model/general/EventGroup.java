package com.melvavex.tmteatr.model.general;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable group holding title, location name and start time strings together with a list of
 * events. The list starts empty and its getter returns the stored list, so events added through
 * getEventList become part of this group. Nothing here checks that the member events match the
 * group's own fields.
 */
public class EventGroup implements Serializable {

    private String title;
    private String location_name;
    private String start_time;
    private List<Event> eventList = new ArrayList<>();

    public List<Event> getEventList() {
        return eventList;
    }

    public String getLocation_name() {
        return location_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getTitle() {
        return title;
    }

    public void setEventList(List<Event> eventList) {
        this.eventList = eventList;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
