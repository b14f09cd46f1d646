/*
 * Plain holder of a city's id and name; each getter returns what its setter last stored, or null
 * before any set call.
 */
package com.talvario.android.contribution.floorplan.model;

/**
 * A city of the bundled city list.
 */
public class City {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
