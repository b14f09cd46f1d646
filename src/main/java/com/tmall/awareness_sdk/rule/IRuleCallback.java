/*
 * Callback pair: a condition check by rule UUID and trigger output, then execution.
 */
package com.tmall.awareness_sdk.rule;

public interface IRuleCallback {
    boolean onCondition(String ruleUUID, String triggerParamOut);

    boolean onExecute(String ruleUUID);
}
