/*
 * Chooses the native library build that best matches the device's CPU ABIs, then either loads a
 * local copy whose MD5 matches or clears the library directory and asks the Downloader to fetch
 * it. downloadLibraryAndLoad picks the entry and passes it to downloadSoLib, which calls
 * loadLibrary only when a matching file is already on disk. loadLibrary falls back to the library
 * bundled in the APK when no local file loads, and records success in SdkContext. The static
 * callback is invoked only once SdkContext reports the library loaded.
 */
package com.tmall.android.dai.internal.soloader;

import android.os.Build;

import com.tmall.android.dai.internal.SdkContext;
import com.tmall.android.dai.internal.config.Config;
import com.tmall.android.dai.internal.downloader.Downloader;
import com.tmall.android.dai.internal.util.Analytics;
import com.tmall.android.dai.internal.util.FileSystem;
import com.tmall.android.dai.internal.util.FileUtil;
import com.tmall.android.dai.internal.util.LogUtil;
import com.tmall.android.dai.internal.util.Util;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * .SO 库加载
 */
public final class SoLoader {
    private static final String LOG_TAG = "SoLoader";
    /**
     * May stay null, since loadLibrary checks it before use; set it before loadLibrary runs or the
     * notification for that load is missed.
     */
    public static SoLoaderCallback callback;

    public interface SoLoaderCallback {
        void onLoaded();
    }

    public static void setSoLoaderCallback(SoLoaderCallback callback) {
        SoLoader.callback = callback;
    }

    /**
     * Picks the entry in soLibList whose abi is most preferred in the device's supported ABIs;
     * on equal preference the earlier entry in list order wins. An
     * empty list, or no match, reports failure code 4011 and downloads nothing.
     */
    public static void downloadLibraryAndLoad(List<Config.SoLib> soLibList) {
        LogUtil.logI(LOG_TAG, "downloadLibraryAndLoad");

        String[] supportedAbis = getSupportedAbis();
        Config.SoLib supportedSoLib = null;
        int bestScore = -1;
        for (Config.SoLib soLib : soLibList) {
            // Any index >= 0 counts as a match; a lower index is more preferred.
            int score = findAbiScore(supportedAbis, soLib.abi);
            // Example: with supported ABIs {arm64-v8a, armeabi-v7a}, an armeabi-v7a entry scores 1
            // and is kept, then a later arm64-v8a entry scores 0 and replaces it because 0 < 1.
            if (score >= 0 && (bestScore < 0 || score < bestScore)) {
                supportedSoLib = soLib;
                bestScore = score;
            }
        }
        LogUtil.logI(LOG_TAG, "The current device supported abi is "
                + Arrays.toString(supportedAbis) + ", supportedSoLib=" + supportedSoLib);
        if (supportedSoLib != null) {
            downloadSoLib(supportedSoLib);
        } else {
            LogUtil.logE(LOG_TAG, "Did not find a match library");
            String errorMsg = "Did not find a match library, "
                    + "supported abi is " + Arrays.toString(supportedAbis);
            Analytics.commitFail("Business", "loadLibrary",
                    String.valueOf(4011), errorMsg);
        }
    }

    /**
     * Below Lollipop only the primary and secondary ABI fields are available; from Lollipop on the
     * platform's ordered list is returned, most preferred first, which is what the index-based
     * scoring relies on.
     */
    public static String[] getSupportedAbis() {
        String[] capabilities;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            capabilities = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        } else {
            capabilities = Build.SUPPORTED_ABIS;
        }
        return capabilities;
    }

    /**
     * Returns the index of the first exact match, skipping null slots, or -1 when none matches;
     * abi must be non-null because equals is called on it. Example: abis {null, "x86"} with abi
     * "x86" gives 1.
     */
    public static int findAbiScore(String[] abis, String abi) {
        for (int i = 0; i < abis.length; i++) {
            if (abis[i] == null) {
                continue;
            } else if (abi.equals(abis[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 加载本地目录中MD5匹配的SO库文件，失败时尝试加载APK中的SO库文件
     *
     * @param soLib 要加载的SO库信息
     */
    public static synchronized void loadLibrary(Config.SoLib soLib) {
        LogUtil.logDAndReport(LOG_TAG, "开始加载SO库文件, soLib=" + soLib);
        if (soLib != null) {
            try {
                File soFilePath = FileSystem.getSoFilePath();
                boolean loadSuccess = false;
                List<File> fileList = FileUtil.getFileList(soFilePath, ".so", false);
                // A missing or empty directory skips the local attempt without any failure report
                // and goes straight to the APK fallback.
                if (fileList != null && fileList.size() > 0) {
                    for (File soFile : fileList) {
                        // Only the first file whose MD5 equals soLib.soMd5 is loaded; any other
                        // files in the directory are ignored.
                        if (Util.isMd5Same(soLib.soMd5, soFile)) {
                            LogUtil.logDAndReport(LOG_TAG, "加载：" + soFile.getName());
                            System.load(soFile.getAbsolutePath());
                            loadSuccess = true;
                            break;
                        }
                    }

                    if (loadSuccess) {
                        // 加载成功
                        SdkContext.getInstance().setSoLibLoaded(true);
                        LogUtil.logDAndReport(LOG_TAG, "SO库文件加载成功。");
                        Analytics.commitSuccess("Business", "loadLibrary");
                    } else {
                        LogUtil.logWAndReport(LOG_TAG, "SO库文件加载失败! files="
                                + fileList);
                    }
                }
            } catch (Throwable t) {
                // Any Throwable, including an UnsatisfiedLinkError from System.load, lands here
                // and is reported under code 4011 with the directory's file names.
                LogUtil.logEAndReport(LOG_TAG, "SO库文件加载失败!", t);
                String errorMsg = t.getMessage()
                        + ", SoLibDirectory=" + Arrays.toString(FileSystem.getSoFilePath().list());
                Analytics.commitFail("Business", "loadLibrary",
                        String.valueOf(4011), errorMsg);
            }
        }

        // Also reached when soLib is null, and skipped when an earlier call already set the loaded
        // flag.
        if (!SdkContext.getInstance().isSoLibLoaded()) {
            // 未指定SO库或者加载失败，尝试加载APK中的SO库文件
            LogUtil.logDAndReport(LOG_TAG, "尝试加载APK中SO库文件。");
            try {
                // A failure here is logged and reported.
                System.loadLibrary("tensorflow_inference");
                SdkContext.getInstance().setSoLibLoaded(true);
                LogUtil.logDAndReport(LOG_TAG, "APK中SO库文件加载成功。");
            } catch (UnsatisfiedLinkError e) {
                LogUtil.logEAndReport(LOG_TAG, "APK中SO库文件加载失败!", e);
            }
        }

        // Fires on every call that finds the flag set, so repeated calls notify again.
        if (SdkContext.getInstance().isSoLibLoaded() && callback != null) {
            callback.onLoaded();
        }
    }

    public static void downloadSoLib(Config.SoLib soLib) {
        // A file with a matching MD5 triggers a load and an early return, leaving the directory
        // untouched; a mismatched file is only logged and the scan continues.
        List<File> soFileList = FileUtil.getFileList(FileSystem.getSoFilePath(), ".so", false);
        if (soFileList != null) {
            for (File soFile : soFileList) {
                if (Util.isMd5Same(soLib.soMd5, soFile)) {
                    LogUtil.logDAndReport(LOG_TAG, "SO文件本地已存在。"
                            + " MD5=" + soLib.soMd5
                            + ", file=" + soFile);
                    loadLibrary(soLib);
                    return;
                } else {
                    LogUtil.logDAndReport(LOG_TAG, "本地SO文件已失效，准备重新下载。"
                            + " MD5=" + soLib.soMd5
                            + ", file=" + soFile);
                }
            }
        }

        try {
            // Reached when no file matches, so the whole directory is cleared of stale files
            // first; a deletion error is ignored so the download still starts.
            FileUtil.deleteFile(FileSystem.getSoFilePath());
        } catch (Exception e) {
            // Ignore
        }
        // Nothing is loaded on this path; the directory path and zip file name are passed as the
        // download target.
        Downloader.getInstance().downloadSoFile(soLib,
                FileSystem.getSoFilePath().getAbsolutePath(),
                FileSystem.getSoZipFile().getName());
    }

}
