/** Stand-in for the instant-patch library's InstantPatcher: it applies no patch (a plain stand-in). A missing patch file gives 3, any other file 5 (does not match). */
package com.android.alibaba.ip.server;

import android.content.Context;

import com.android.alibaba.ip.common.PatchInfo;

import java.io.File;
import java.io.IOException;

public class InstantPatcher {
    public static final int NO_FILE = 3;
    public static final int NOT_MATCHED = 5;

    public static InstantPatcher create(Context context) {
        return new InstantPatcher();
    }

    public Result handlePatches(String patchPath, PatchInfo info) throws IOException {
        Result result = new Result();
        result.b = new File(patchPath).exists() ? NOT_MATCHED : NO_FILE;
        return result;
    }

    /** The outcome of a patch run; b is its code. */
    public static class Result {
        public int b;
    }
}
