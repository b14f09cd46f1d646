/** Stand-in for the on-device AI SDK's FileSystem: where the SDK keeps its files under the app's files dir (DAI/): models, model resources, checkpoints, native libraries and JS. */
package com.tmall.android.dai.internal.util;

import com.tmall.android.dai.internal.SdkContext;
import com.tmall.android.dai.model.DAIModel;

import java.io.File;

public class FileSystem {
    public static File getRootDir() {
        return new File(SdkContext.getInstance().getContext().getFilesDir(), "DAI");
    }

    public static File getModelRootDir() {
        return new File(getRootDir(), "model");
    }

    /** The directory a model's file is downloaded into. */
    public static File getModelFilePath(DAIModel model) {
        return new File(getModelRootDir(), model.getName());
    }

    /** The model's file once known (its file path), else null. */
    public static File getModelFile(DAIModel model) {
        return model.getFilePath() == null ? null : new File(model.getFilePath());
    }

    public static File getModelResourceFilePath(String modelName) {
        return new File(new File(getRootDir(), "resource"), modelName);
    }

    public static File getModelResourceZipFile(String modelName) {
        return new File(getModelResourceFilePath(modelName), modelName + ".zip");
    }

    public static File getModelCheckpointFileRootDir(String modelName) {
        return new File(new File(getRootDir(), "checkpoint"), modelName);
    }

    public static File getModelCheckpointFileDir(String modelName, String checkpointName) {
        return new File(getModelCheckpointFileRootDir(modelName), checkpointName);
    }

    public static File getCheckpointZipFile(String modelName, String checkpointName) {
        return new File(getModelCheckpointFileDir(modelName, checkpointName), checkpointName + ".zip");
    }

    public static File getSoFilePath() {
        return new File(getRootDir(), "so");
    }

    public static File getSoZipFile() {
        return new File(getSoFilePath(), "so.zip");
    }

    public static File getJsFilePath() {
        return new File(getRootDir(), "js");
    }

    private static int checkpointIndex(File file) {
        String name = file.getName();
        if (!name.startsWith("ckpt_")) {
            return -1;
        }
        try {
            return Integer.parseInt(name.substring("ckpt_".length()));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The highest n of the checkpoints ckpt_n saved for the model, or -1 when there is none. */
    public static int getLatestCheckpointFileIndex(String modelName, String checkpointName) {
        int latest = -1;
        File[] files = getModelCheckpointFileDir(modelName, checkpointName).listFiles();
        if (files != null) {
            for (File file : files) {
                latest = Math.max(latest, checkpointIndex(file));
            }
        }
        return latest;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** Deletes the checkpoints older than ckpt_index. */
    public static void deleteOldCheckpointFile(File folder, int index) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                int n = checkpointIndex(file);
                if (n >= 0 && n < index) {
                    delete(file);
                }
            }
        }
    }

    /** Deletes what a failed run left after ckpt_index, the last good checkpoint. */
    public static void delFailedCheckPoint(File folder, int index) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (checkpointIndex(file) > index) {
                    delete(file);
                }
            }
        }
    }

    /** True when the model's resource folder exists and holds a file. */
    public static boolean isModelResourceFileExists(DAIModel model) {
        File dir = getModelResourceFilePath(model.getName());
        String[] names = dir.list();
        return names != null && names.length > 0;
    }
}
