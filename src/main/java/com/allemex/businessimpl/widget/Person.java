package com.allemex.businessimpl.widget;

import java.io.Serializable;

/**
 * A user mentioned ("@name") in an AtEdittext: server id, shown name, ValriNor id, and the span's
 * first and last character index in the text.
 */
public class Person implements Serializable {
    private String id;
    private String name;
    private String valriNorId;
    private int startIndex;
    private int endIndex;

    public Person() {
    }

    public Person(String id, String name, String valriNorId) {
        this.id = id;
        this.name = name;
        this.valriNorId = valriNorId;
    }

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

    public String getValriNorId() {
        return valriNorId;
    }

    public void setValriNorId(String valriNorId) {
        this.valriNorId = valriNorId;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }
}
