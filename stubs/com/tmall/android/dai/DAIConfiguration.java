/** Stand-in for the on-device AI SDK's DAIConfiguration: the SDK's start-up settings; here the directory models live in. */
package com.tmall.android.dai;

import com.tmall.android.dai.internal.util.FileSystem;

import java.io.File;

public class DAIConfiguration {
    public File getModelFilePath() {
        return FileSystem.getModelRootDir();
    }
}
