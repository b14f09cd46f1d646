package com.tmall.awareness_sdk.rule;

/**
 * A rule that also supplies a trigger's unique name and a parameter string for it.
 */
public abstract class RemoteRule extends AbsRule {

    public RemoteRule(String name, String description) {
        super(name, description);
    }

    /**
     * remote trigger unique name
     *
     * @return unique name
     */
    public abstract String getTriggerUniqueName();

    /**
     * get trigger params
     *
     * @return trigger params
     */
    public abstract String getTriggerParams();
}
