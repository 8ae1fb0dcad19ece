package com.dorratro.request.model;

import java.io.Serializable;

/**
 * A category of the topic query reply (list of {id, name}).
 */
public class SMCartModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
