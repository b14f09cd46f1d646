/*
 * Reports a business error twice: as a failed AppMonitor alarm under module ihome_app and point
 * biz_alarm_common, and as an info line through TaoLog. Both reports share one argument string
 * built from errorParams as key:value, pairs, followed by the device utdid.
 */
package com.taobao.homeai.foundation.alarm;

import android.taobao.windvane.util.TaoLog;
import android.text.TextUtils;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.homeai.AppPackageInfo;

import java.util.HashMap;
import java.util.Set;

public class AlarmUtil {

    public static void commitXflushAlarm(String errorCode, String errorMsg, HashMap<String, String> errorParams) {

        StringBuilder tallStringBuilder = new StringBuilder();

        // commit monitor line
        if (null != errorParams && errorParams.size() > 0) {
            // Entries with an empty key are skipped. Values are appended as they are, so a null
            // value appears as the text null. Pairs come out in HashMap iteration order, which is
            // not fixed.
            Set<String> tKeySet = errorParams.keySet();
            for (String tKeyItem : tKeySet) {
                if (TextUtils.isEmpty(tKeyItem)) {
                    continue;
                }
                tallStringBuilder.append(tKeyItem);
                tallStringBuilder.append(":");
                tallStringBuilder.append(errorParams.get(tKeyItem));
                tallStringBuilder.append(",");
            }
        }

        // The utdid always closes the argument string: for example, {page=home} gives
        // page:home,utdid:<id>.
        tallStringBuilder.append("utdid:");
        tallStringBuilder.append(AppPackageInfo.getUtdid());

        AppMonitor.Alarm.commitFail("ihome_app", "biz_alarm_common",
                tallStringBuilder.toString(),
                errorCode,
                errorMsg);

        // commit tlog line
        StringBuilder logStringBuilder = new StringBuilder();

        // add biz_line
        logStringBuilder.append("ihome_app");
        // The log prefix repeats the alarm's module and point names joined by an underscore, so a
        // log line can be matched to its alarm.
        logStringBuilder.append("_");
        logStringBuilder.append("biz_alarm_common");

        // add errorcode
        logStringBuilder.append("--code:");
        logStringBuilder.append(errorCode);

        // add message
        logStringBuilder.append("--msg:");
        logStringBuilder.append(errorMsg);

        logStringBuilder.append("--args:");
        // With no params the argument string starts directly at utdid, so a comma is added first.
        // For example, the line reads
        // ihome_app_biz_alarm_common--code:E1--msg:fail--args:,utdid:<id>.
        if (null == errorParams || errorParams.size() == 0) {
            logStringBuilder.append(",");
        }

        logStringBuilder.append(tallStringBuilder.toString());
        TaoLog.i("ihome_app", logStringBuilder.toString());

    }

}
