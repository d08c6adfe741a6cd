package com.melvavex.tmteatr.model.general;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable holder of an id, a title and a list of SimpleData items. The list starts empty
 * rather than null, and its getter returns the stored list itself. setSimpleDataList replaces that
 * reference with whatever list is passed, including null.
 */
public class ComplexData implements Serializable {
    private int id;
    private String title;
    private List<SimpleData> simpleDataList = new ArrayList<>();

    public int getId() {
        return id;
    }

    public List<SimpleData> getSimpleDataList() {
        return simpleDataList;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSimpleDataList(List<SimpleData> simpleDataList) {
        this.simpleDataList = simpleDataList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
