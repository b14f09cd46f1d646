/** Stand-in for the instant-patch library's PatchInfo: a patch's base version, version and priority. */
package com.android.alibaba.ip.common;

public class PatchInfo {
    public int priority;
    public int patchVersion;
    private String baseVersion;

    public String getBaseVersion() {
        return baseVersion;
    }

    public void setBaseVersion(String baseVersion) {
        this.baseVersion = baseVersion;
    }

    @Override
    public String toString() {
        return "PatchInfo{baseVersion=" + baseVersion + ", patchVersion=" + patchVersion + ", priority=" + priority + "}";
    }
}
