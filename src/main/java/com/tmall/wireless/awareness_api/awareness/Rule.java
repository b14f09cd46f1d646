/*
 * Rule that binds a named trigger to a callback supplied by the caller. The Builder collects the
 * trigger name, a JSON parameter string and an IRuleCallback and copies them onto a new Rule.
 * activate() looks the trigger up in TriggerFactory and registers a TriggerInfo that carries the
 * parsed parameters, the callback and this rule's UUID. condition() and execute() forward to the
 * callback under the same UUID. deactivate() drops the callback, so later evaluations return
 * false, and unregisters the TriggerInfo that activate() stored.
 */
package com.tmall.wireless.awareness_api.awareness;

import com.tmall.awareness_sdk.rule.AbsRule;
import com.tmall.awareness_sdk.rule.AbsTrigger;
import com.tmall.awareness_sdk.rule.IRuleCallback;
import com.tmall.awareness_sdk.rule.TriggerFactory;
import com.tmall.awareness_sdk.rule.datatype.TriggerInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class Rule extends AbsRule{

    /**
     * The trigger name, parameters and callback are public so that Builder.create() can assign
     * them; activate() reads them.
     */
    public String mTriggerName;
    public String mTriggerParams;
    public IRuleCallback mRuleCallback;
    /**
     * These are set only by a successful activate() and read by deactivate() to unregister the
     * same TriggerInfo.
     */
    private AbsTrigger mTrigger;
    private TriggerInfo mTriggerInfo;


    public Rule(String name, String description) {
        super(name, description);
    }

    /**
     * Returns false when any of the three inputs is null or the factory has no trigger by that
     * name, so a Rule built without all builder setters never registers.
     */
    public boolean activate(){

        if (null == mTriggerName || null == mTriggerParams || null == mRuleCallback) {
            return false;
        }

        mTrigger = TriggerFactory.getInstance().getComponent(mTriggerName);
        if (null != mTrigger) {

            mTriggerInfo = new TriggerInfo();
            // Malformed parameter JSON is only printed; registration still goes ahead with
            // businessJsonData left unassigned here.
            try {
                mTriggerInfo.businessJsonData = new JSONObject(mTriggerParams);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mTriggerInfo.mRemoteCallback = mRuleCallback;
            mTriggerInfo.ruleUUID = getUUID();
            mTriggerInfo.name = mTriggerName;
            mTrigger.addTrigger(mTriggerInfo);

            return true;
        }
        return false;
    }

    public void deactivate(){
        // Clearing the callback first makes condition() and execute() return false even if the
        // trigger fires again before removal.
        mRuleCallback = null;
        if (null != mTrigger && null != mTriggerInfo) {
            mTrigger.removeTrigger(mTriggerInfo);
        }
    }

    @Override
    public boolean condition(String input) throws Exception {
        // With no callback, as after deactivate(), the condition is always false.
        if(null == mRuleCallback){
            return false;
        }
        return mRuleCallback.onCondition(getUUID(), input);
    }

    @Override
    public boolean execute() throws Exception {
        if(null == mRuleCallback){
            return false;
        }
        mRuleCallback.onExecute(getUUID());
        return true;
    }


    public static class Builder{
        private String mTriggerName;
        private String mTriggerParams;
        private IRuleCallback mRuleCallback;
        private String mName;
        private String mDesc;

        public Builder(){

        }

        public Builder setTriggerName(String triggerName){
            mTriggerName = triggerName;
            return this;
        }

        public Builder setTriggerParams(String params) {
            mTriggerParams = params;
            return this;
        }

        public Builder setName(String name) {
            mName = name;
            return this;
        }

        public Builder setDescription(String description) {
            mDesc = description;
            return this;
        }

        public Builder setRuleCallback(IRuleCallback callback) {
            mRuleCallback = callback;
            return this;
        }

        /**
         * Any setter left uncalled leaves its field null, and activate() then returns false.
         */
        public Rule create(){
            Rule rule = new Rule(mName, mDesc);
            rule.mRuleCallback = mRuleCallback;
            rule.mTriggerName = mTriggerName;
            rule.mTriggerParams = mTriggerParams;
            return rule;
        }
    }
}
