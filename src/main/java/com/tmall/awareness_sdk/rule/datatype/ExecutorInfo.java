package com.tmall.awareness_sdk.rule.datatype;

import org.json.JSONObject;

/**
 * The class is used to store Executor information
 */
public class ExecutorInfo extends ComponentInfo {

    /** rule's UUID */
    public String ruleUUID;

    /**
     * Defaults to 1 for both the no-arg constructor and JSON without "times".
     */
    public int times = 1;


    /**
     * default constructor.
     */
    public ExecutorInfo() {
        super();
    }

    /**
     * constructor by json data
     * @param inJson input json data
     */
    public ExecutorInfo(JSONObject inJson) {
        super(inJson);
        // A missing "times" key gives 1.
        times = inJson.optInt("times", 1);
    }
}
