/*
 * Shared keys, paths, defaults and error codes for the SO loader. String keys name config entries
 * and JSON fields, test paths are built from a fixed root under /data/local/tmp, and errors are
 * fixed SoLoaderError instances whose codes are negative, with 0 for success.
 */
package com.taobao.soloader;

public class SoLoaderConstants {

    public static final String config_Group = "so_loader_group";
    public static final String spName = "sp_soLoader";
    public static final String soDirName = "dir_soLoader";
    public static final String ARMEABI = "armeabi";
    public static final String ARMEABI_V7A = "armeabi-v7a";
    public static final String soNameInterval = ";";
    public static final String key_so_download_url = "download_url";
    public static final String key_pre_app_version = "preAppVersion";
    public static final String key_switch = "switch";
    public static final String key_ignore_local_config = "ignore_local_config";
    public static final String key_so_wait_time = "if_has_wait_time";
    public static final String key_update_data = "so_loader_update_data";
    public static final String key_config_from = "so_loader_config_from";
    public static final String value_config_from_orange = "so_loader_from_orange";
    public static final String value_config_from_update_sdk = "so_loader_from_update_sdk";

    public static final String soExtension = ".so";
    public static final String soTestSrcRootDirPath = "/data/local/tmp/";
    /**
     * Concatenates to "/data/local/tmp/dir_soLoader".
     */
    public static final String soTestSrcDir = soTestSrcRootDirPath + soDirName;
    /**
     * Gives "/data/local/tmp/dir_soLoader/.so_loader_test_switch.properties", a dot-prefixed file
     * inside the test directory.
     */
    public static final String soTestSwitchFileName = soTestSrcDir + "/" + "." + "so_loader_test_switch.properties";
    public static final String soTestRemoteConfig = soTestSrcDir + "/" + "." + "so_loader_test_remote.json";
    /**
     * Wait time default, also stored as text in default_so_wait_time.
     */
    public static final long defaultValue_so_wait_time = 100;
    /**
     * Lists the switch, ignore_local_config and if_has_wait_time keys.
     */
    public static final String[] keys_to_save = {key_switch, key_ignore_local_config, key_so_wait_time};

    public static final String true_value = "true";
    public static final String false_value = "false";
    /**
     * select(true) gives "true" and select(false) gives "false".
     */
    public static final DefaultValue default_enable_so_loader = new DefaultValue(true_value, false_value);
    /**
     * Inverted mapping: select(true) gives "false" and select(false) gives "true".
     */
    public static final DefaultValue default_ignore_local_config = new DefaultValue(false_value, true_value);
    /**
     * Both branches hold "100", so the choice does not change the value.
     */
    public static final DefaultValue default_so_wait_time = new DefaultValue(String.valueOf(defaultValue_so_wait_time), String.valueOf(defaultValue_so_wait_time));

    public static final String key_solist = "solist";
    public static final String key_data = "data";
    public static final String key_patchUrl = "patchUrl";
    public static final String key_baseVersion = "baseVersion";
    public static final String key_patchVersion = "patchVersion";
    public static final String key_sopatch = "sopatch";
    public static final String key_md5 = "md5";
    public static final String key_size = "size";
    public static final String key_hasUpdate = "hasUpdate";
    public static final String key_cpuType = "cpuType";
    public static final String key_rollback = "rollback";
    public static final String key_so_names = "names";
    public static final String lib = "lib";

    /**
     * Builds a new instance on each call; the constants below are each built once at class load
     * and shared.
     */
    public static SoLoaderError createError(String message, int code) {
        return new SoLoaderError(message, code);
    }

    public static final SoLoaderError OFF = createError("soLoader is off", -1);
    public static final SoLoaderError FILE_NOT_FIND = createError("so file not found", -2);
    public static final SoLoaderError DOWNLOAD_FAILED = createError("download so file failed", -3);
    public static final SoLoaderError NOT_SO_FILE = createError("not so file", -4);
    public static final SoLoaderError SO_OBJECT_IS_INVALID = createError("so object is invalid", -5);
    public static final SoLoaderError SO_FILE_SIZE_IS_INVALID = createError("so file size is invalid", -6);
    public static final SoLoaderError SO_FILE_MD5_IS_INVALID = createError("so file md5 is invalid", -7);
    public static final SoLoaderError SO_CONFIG_NOT_EXISTED = createError("so config is not existed", -8);
    public static final SoLoaderError SO_FILE_NOT_PREPARED = createError("so file is not prepared", -9);


    public static final SoLoaderError UPDATE_CONFIG_IS_EMPTY = createError("update config is empty", -11);
    public static final SoLoaderError UPDATE_CONFIG_IS_INVALID = createError("update config is invalid", -12);
    public static final SoLoaderError WAIT_SO_READY_TIME_OUT = createError("wait so ready time out", -13);
    public static final SoLoaderError LOAD_SO_FAILED = createError("loadSoFailed", -14);
    public static final SoLoaderError INVALID_DOWNLOAD_URL = createError("invalid download url", -15);

    /**
     * Catch-all error with code -11111, distinct from every specific code.
     */
    public static final SoLoaderError ERROR = createError("error", -11111);
    public static final SoLoaderError SUCCESS = createError("success", 0);

    /**
     * Pair of string values picked by a boolean through select.
     */
    public static class DefaultValue {
        public final String valueIfTrue;
        public final String valueIfFalse;

        public DefaultValue(String valueIfTrue, String valueIfFalse) {
            this.valueIfTrue = valueIfTrue;
            this.valueIfFalse = valueIfFalse;
        }

        public String select(boolean sel) {
            return sel ? valueIfTrue : valueIfFalse;
        }
    }

    public static class SoLoaderError {
        public final int code;
        /**
         * message is not final while code is, so a change to message on a shared constant is seen
         * by every holder of it.
         */
        public String message;

        public SoLoaderError(String msg, int code) {
            this.message = msg;
            this.code = code;
        }

        /**
         * Returns a new instance with the same message and code, so changing the copy's message
         * leaves the shared constant as it is.
         */
        public SoLoaderError copy() {
            return createError(message, code);
        }
    }
}
