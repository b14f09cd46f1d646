package com.tmall.awareness_sdk.rule.datatype;

import android.content.ContentValues;

import org.json.JSONObject;

/**
 * Collects the common information of a component.
 */
public class ComponentInfo {

    /**
     * Marks a component that has no database row yet. Every new instance starts with it.
     */
    public static final int NO_ID = -1;

    /** component id in database */
    public long id = NO_ID;
    /** component name */
    public String name;
    /** component display name */
    public String displayName;
    /** Component briefing */
    public String summary;
    /** clz name */
    public String clzName;
    /** component class */
    public String category;
    /** creator */
    public String author;
    /** additional data in json type */
    public JSONObject businessJsonData;

    /**
     * Default Constructor.
     */
    public ComponentInfo() {
        // All fields start null and id is NO_ID.
        super();
    }

    /**
     * Constructor to init from a json.
     *
     * @param inJson input json type component information.
     */
    public ComponentInfo(JSONObject inJson) {
        // optString returns "" for a missing key, so these fields are never null after this
        // constructor. id keeps NO_ID, and businessJsonData is not filled from the JSON.
        this.name = inJson.optString("name");
        this.displayName = inJson.optString("displayName");
        this.summary = inJson.optString("summary");
        this.clzName = inJson.optString("clzName");
        this.category = inJson.optString("category");
        this.author = inJson.optString("author");
    }

    /**
     * This method will be called before adding to database table. Use it to get database add request values.
     * @param inContentValues output db values
     */
    public void onAddToDatabase(ContentValues inContentValues) {

        // Only the six text fields are written. id and businessJsonData are not, so the table's
        // own key and any JSON payload must be handled elsewhere.
        inContentValues.put("name", this.name);
        inContentValues.put("displayName", this.displayName);
        inContentValues.put("summary", this.summary);
        inContentValues.put("clzName", this.clzName);
        inContentValues.put("category", this.category);
        inContentValues.put("author", this.author);
    }

    public String toString() {
        return "Item id is : " + id + " name is : " + name  + " displayName is : " + displayName +  " summary is : " + summary + " clzName is : " + clzName + " category is : " + category + " author is : " + author;
    }
}
