/** Stand-in for the MTOP gateway SDK's ErrorConstant: the SDK's own error codes and how a ret code is classed (success, network, session, system). */
package mtopsdk.mtop.util;

public class ErrorConstant {

    public static final String ERRCODE_SUCCESS = "SUCCESS";

    public static final String ERRCODE_NETWORK_ERROR = "ANDROID_SYS_NETWORK_ERROR";
    public static final String ERRMSG_NETWORK_ERROR = "Network error";

    public static final String ERRCODE_NO_NETWORK = "ANDROID_SYS_NO_NETWORK";
    public static final String ERRMSG_NO_NETWORK = "No network";

    public static final String ERRCODE_JSONDATA_BLANK = "ANDROID_SYS_JSONDATA_BLANK";
    public static final String ERRMSG_JSONDATA_BLANK = "Answer is empty or not JSON";

    public static final String ERRCODE_MTOPCONTEXT_INIT_ERROR = "ANDROID_SYS_MTOPCONTEXT_INIT_ERROR";
    public static final String ERRMSG_MTOPCONTEXT_INIT_ERROR = "Request is not complete (API name or version missing)";

    public static final String ERRCODE_API_LOCKED = "ANDROID_SYS_API_FLOW_LIMIT_LOCKED";

    public static final String ERRCODE_SESSION_EXPIRED = "FAIL_SYS_SESSION_EXPIRED";

    public static final String ERRCODE_ILLEGAL_SIGN = "FAIL_SYS_ILLEGAL_SIGN";

    public static final String ERRCODE_REQUEST_EXPIRED = "FAIL_SYS_REQUEST_EXPIRED";

    public static boolean isSuccess(String retCode) {
        return ERRCODE_SUCCESS.equals(retCode);
    }

    public static boolean isNetworkError(String retCode) {
        return retCode != null && (retCode.startsWith("ANDROID_SYS_NETWORK") || ERRCODE_NO_NETWORK.equals(retCode));
    }

    public static boolean isNoNetwork(String retCode) {
        return ERRCODE_NO_NETWORK.equals(retCode);
    }

    public static boolean isSessionInvalid(String retCode) {
        return ERRCODE_SESSION_EXPIRED.equals(retCode) || "ERR_SID_INVALID".equals(retCode);
    }

    public static boolean isIllegelSign(String retCode) {
        return ERRCODE_ILLEGAL_SIGN.equals(retCode);
    }

    public static boolean isExpiredRequest(String retCode) {
        return ERRCODE_REQUEST_EXPIRED.equals(retCode);
    }

    public static boolean isMtopSdkError(String retCode) {
        return retCode != null && retCode.startsWith("ANDROID_SYS_");
    }

    public static boolean isMtopServerError(String retCode) {
        return retCode != null && retCode.startsWith("FAIL_SYS_");
    }

    public static boolean isSystemError(String retCode) {
        return isMtopSdkError(retCode) || isMtopServerError(retCode) || isSessionInvalid(retCode);
    }
}
