/*
 * Base rule holding a name, a description and an identifier, with empty names and descriptions
 * replaced by the IRule defaults.
 */
package com.tmall.awareness_sdk.rule;

import android.text.TextUtils;

import java.util.UUID;

public abstract class AbsRule implements IRule {
    protected String mName;
    protected String mDescription;
    protected String mUUID;

    public AbsRule(String name, String description) {
        if (TextUtils.isEmpty(name)) {
            name = IRule.DEFAULT_NAME;
        }
        if (TextUtils.isEmpty(description)) {
            description = IRule.DEFAULT_DESCRIPTION;
        }
        mName = name;
        mDescription = description;
        // Each instance starts with a random UUID, which setUUID may later replace.
        mUUID = generateUniqueId();
    }

    public String getUUID() {
        return mUUID;
    }

    public void setUUID(String UUID) {
        mUUID = UUID;
    }

    private String generateUniqueId() {
        return UUID.randomUUID().toString();
    }
}
