/*
 * Collector component record adding collectDataName, which neither constructor sets; toString
 * appends it to the inherited text.
 */
package com.tmall.awareness_sdk.rule.datatype;

import org.json.JSONObject;

public class CollectorInfo extends ComponentInfo{

    public String collectDataName;

    public CollectorInfo() {
        super();
    }

    public CollectorInfo(JSONObject in_json) {
        super(in_json);
    }

    public String toString() {
        return super.toString() + " collectDataName is : " + collectDataName;
    }
}
