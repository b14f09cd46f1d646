/**
 * Stand-in for the pissarro image SDK's result image.
 */
package com.taobao.android.pissarro.external;

/** A chosen image: its file path. */
public class Image {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
