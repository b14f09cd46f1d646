/*
 * Result of a join: the clips processed and the file holding the joined output.
 */
package com.taobao.taopai.media.task;

import android.support.annotation.NonNull;

import java.io.File;

public class MediaJoinCreateInfo
{
    // 切片列表
    public @NonNull MediaClipCreateInfo[] clipList;

    // 拼接输出地址
    public @NonNull File outputPath;
}
