/** Stand-in for the on-device AI SDK's DAIModelResource: a zip a model needs (URL and MD5, and the MD5 of each file inside by name). */
package com.tmall.android.dai.model;

public class DAIModelResource {
    private String fileUrl;
    private String fileMd5;
    private java.util.Map<String, String> entryMd5s;

    public String getFileUrl() { return fileUrl; }

    public void setFileUrl(String fileUrl) { this.fileUrl = fileUrl; }

    public String getFileMd5() { return fileMd5; }

    public void setFileMd5(String fileMd5) { this.fileMd5 = fileMd5; }

    public java.util.Map<String, String> getEntryMd5s() { return entryMd5s; }

    public void setEntryMd5s(java.util.Map<String, String> entryMd5s) { this.entryMd5s = entryMd5s; }
}
