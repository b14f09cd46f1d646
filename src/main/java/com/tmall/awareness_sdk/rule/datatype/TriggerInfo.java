package com.tmall.awareness_sdk.rule.datatype;

import com.tmall.awareness_sdk.rule.IRuleCallback;

import org.json.JSONObject;

/**
 * Declaring businessJsonData again here hides ComponentInfo.businessJsonData. Code holding a
 * TriggerInfo reference reaches this field, while code holding a ComponentInfo reference reaches
 * the inherited one.
 */
public class TriggerInfo extends ComponentInfo{

    /** rule's UUID */
    public String ruleUUID;

    /** remote rule callback */
    public IRuleCallback mRemoteCallback;

    /** business related java object */
    public Object businessTag;

    /** business data in json type */
    public JSONObject businessJsonData;

    /** parameter out */
    public String paramOut;

    /**
     * default constructor.
     */
    public TriggerInfo() {
        super();
    }

    /**
     * constructor by json data
     * @param inJson input json data
     */
    public TriggerInfo(JSONObject inJson) {
        // ruleUUID, callbacks and business data are not read from the JSON and stay null.
        super(inJson);
    }

    public String toString() {
        return super.toString() + " , ruleUUID is : " + ruleUUID;
    }
}
