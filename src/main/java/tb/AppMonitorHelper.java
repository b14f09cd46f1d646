package tb;

import com.alibaba.mtl.appmonitor.AppMonitor;

/**
 * Sends the app's success and failure alarms of a module's monitor point.
 */
public class AppMonitorHelper {

    public static void commitSuccess(String module, String point) {
        AppMonitor.Alarm.commitSuccess(module, point);
    }

    public static void commitSuccess(String module, String point, String args) {
        AppMonitor.Alarm.commitSuccess(module, point, args);
    }

    public static void commitFail(String module, String point, String errorCode, String errorMsg) {
        AppMonitor.Alarm.commitFail(module, point, errorCode, errorMsg);
    }
}
