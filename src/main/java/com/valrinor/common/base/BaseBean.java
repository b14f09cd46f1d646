package com.valrinor.common.base;

import java.io.Serializable;

/**
 * A server answer that carries only the id of what it made or changed.
 */
public class BaseBean implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
