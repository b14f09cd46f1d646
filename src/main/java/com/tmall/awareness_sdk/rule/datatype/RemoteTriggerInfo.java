/*
 * Trigger record subtype that adds no fields or behavior of its own.
 */
package com.tmall.awareness_sdk.rule.datatype;

public class RemoteTriggerInfo extends TriggerInfo {

    public RemoteTriggerInfo() {
        super();
    }

}
