/*
 * Three request policies, each carrying a string equal to its constant name; TalvarioMtopStation
 * switches on them to pick the cache and network chains.
 */
package com.talvario.network.constant;

public enum MtopRequestPolicy {
    CACHE_ONLY("CACHE_ONLY"), CACHE_NETWORK("CACHE_NETWORK"),NETWORK("NETWORK");

    MtopRequestPolicy(String request_policy) {
        this.request_policy = request_policy;
    }

    private final String request_policy;

    public String getMethod() {
        return request_policy;
    }
}
