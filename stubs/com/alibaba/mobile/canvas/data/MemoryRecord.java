/** Stand-in for the canvas engine's MemoryRecord: one snapshot of the process's memory figures (PSS in kilobytes), printable as JSON. */
package com.alibaba.mobile.canvas.data;

import org.json.JSONObject;

import java.util.Map;

public class MemoryRecord {
    public int totalPss;
    public int dalvikPss;
    public int nativePss;
    public int otherPss;
    public int swappedPss;
    public int totalPrivateDirty;
    public int totalSharedDirty;
    public int swappablePss;
    public int totalPrivateClean;
    public int totalSharedClean;
    public Map<String, String> summaryMem;

    public String toJSONString() {
        JSONObject json = new JSONObject();
        try {
            json.put("totalPss", totalPss);
            json.put("dalvikPss", dalvikPss);
            json.put("nativePss", nativePss);
            json.put("otherPss", otherPss);
            json.put("swappedPss", swappedPss);
            json.put("totalPrivateDirty", totalPrivateDirty);
            json.put("totalSharedDirty", totalSharedDirty);
            json.put("swappablePss", swappablePss);
            json.put("totalPrivateClean", totalPrivateClean);
            json.put("totalSharedClean", totalSharedClean);
            if (summaryMem != null) {
                json.put("summaryMem", new JSONObject(summaryMem));
            }
        } catch (Exception e) {
            // keys are fixed strings, so put does not fail
        }
        return json.toString();
    }
}
