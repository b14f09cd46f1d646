/*
 * Base for a native-library source whose subclasses supply prepare and getName, holding its file
 * path and a status; status is volatile, so a change written by one thread is visible to others.
 */
package com.taobao.soloader;

public abstract class SoSource {
    private String path;
    public volatile SoStatus status = SoStatus.UnPREPARE;

    /**
     *  prepare so source files
     */
    public abstract void prepare();

    /**
     * so name
     */
    public abstract String getName();

    /**
     * so path
     */
    public String getPath() {
        return path;
    }

    /**
     * so files prepared or not
     */
    public boolean isPrepared() {
        // Codes rise from FAILED at -2 to LOADED at 2, so both PREPARED and LOADED count as
        // prepared.
        return status.code >= SoStatus.PREPARED.code;
    }

    /**
     * set file path
     */
    public void setPath(String path) {
        this.path = path;
    }

    public static class SoStatus {
        public static final SoStatus
                FAILED = new SoStatus(-2),
                UnPREPARE = new SoStatus(-1),
                PREPARING = new SoStatus(0),
                PREPARED = new SoStatus(1),
                LOADED = new SoStatus(2);
        public final int code;
        public String description;

        public SoStatus(int code) {
            this.code = code;
        }
    }
}
