/** Stand-in for the mini-app video module's Data: one extracted frame, its index and its file name in the frame folder. */
package com.taobao.android.minivideo.video;

public class Data {
    private final int index;
    private final String fileName;

    public Data(int index, String fileName) {
        this.index = index;
        this.fileName = fileName;
    }

    public int getIndex() {
        return index;
    }

    public String getFileName() {
        return fileName;
    }
}
