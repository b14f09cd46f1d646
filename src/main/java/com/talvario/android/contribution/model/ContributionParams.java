/*
 * Holds a single key and value string pair, both set through the constructor.
 */
package com.talvario.android.contribution.model;

public class ContributionParams {
    public String key;
    public String value;

    public ContributionParams(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
