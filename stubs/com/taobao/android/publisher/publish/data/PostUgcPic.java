/**
 * Stand-in for the publisher SDK's PostUgcPic: a picture on its way to the post, with the
 * compressed copy and the upload task that carries it.
 */
package com.taobao.android.publisher.publish.data;

import com.taobao.android.publisher.base.data.UgcPic;

public class PostUgcPic extends UgcPic {
    private String compressPath;
    private int compressWidth;
    private int compressHeight;
    private String taskId;

    public String getCompressPath() { return compressPath; }
    public void setCompressPath(String compressPath) { this.compressPath = compressPath; }
    public int getCompressWidth() { return compressWidth; }
    public void setCompressWidth(int compressWidth) { this.compressWidth = compressWidth; }
    public int getCompressHeight() { return compressHeight; }
    public void setCompressHeight(int compressHeight) { this.compressHeight = compressHeight; }
    public String getTaskId() { return taskId; }
    public void setTaskId(String taskId) { this.taskId = taskId; }
}
