/**
 * Stand-in for the pissarro image SDK's result image.
 */
package com.taobao.android.pissarro.external;

/** A chosen image: its file path. */
public class Image implements java.io.Serializable, Comparable<Image> {

    private String path;
    /** Its place among the pictures of one edit (the video SDK's copy of the editor sorts by it). */
    private int sequence;
    /** Where the uploaded picture is served, once uploaded. */
    private String cdnURL;

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getCdnURL() {
        return cdnURL;
    }

    public void setCdnURL(String cdnURL) {
        this.cdnURL = cdnURL;
    }

    @Override
    public int compareTo(Image other) {
        return Integer.compare(sequence, other.sequence);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
