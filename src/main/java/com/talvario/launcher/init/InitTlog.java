/*
 * Configures TLog at startup. It sets ACCS and OSS names and an RSA public key on the
 * TLogInitializer singleton, then builds it with level D, directory "logs", the process name, the
 * env key and the app version. After init it attaches an uploader, a message sender and a remote
 * monitor. It also initializes the config switch receiver and the diagnose module, and turns on
 * debug mode last.
 */
package com.talvario.launcher.init;

import android.app.Application;

import com.talvario.appinfo.AppPackageInfo;
import com.talvario.log.DesignerLog;
import com.talvario.utils.AppUtil;
import com.taobao.android.tlog.message.TLogMessage;
import com.taobao.android.tlog.uploader.TLogUploader;
import com.taobao.tao.log.LogLevel;
import com.taobao.tao.log.TLogInitializer;
import com.taobao.tlog.remote.TLogConfigSwitchReceiver;
import com.taobao.tlog.remote.TLogDiagnose;
import com.taobao.tlog.remote.TLogRemoteMonitor;

import java.util.HashMap;

public class InitTlog {

    public void initLogging(Application application, HashMap<String, Object> params) {
        LogLevel logLevel = LogLevel.D;
        String processName = AppUtil.getProcessName(application);
        TLogInitializer.getInstance().accsTag = "default";
        TLogInitializer.getInstance().accsServiceId= "ha-remote-debug";
        TLogInitializer.getInstance().ossBucketName= "motu-debug-log";


        // The key is replaced before the builder's init call.
        TLogInitializer.getInstance().changeRsaPublishKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCkljG92+Yqz66N05ou24ZUleqTJspB72jc2jJ2jIAhoXcOVYbc2NR/6lsoAb+LEMP5hYyp8DkVlZOarfDKL3btQdGx/MJP58HRLkwDVeOnqWQ26VLfAgQPN9/isZ1535OqcM9uUJM/P1hk/mtMuAQm0oz6LyOAGTglZFVCuuF9jwIDAQAB");


        String appKey = AppPackageInfo.getEnvKey();
        // These values are cast from params. Absent keys give null.
        String appVersion = (String) params.get("appVersion");
        String deviceId = (String) params.get("deviceId");
        String userId = (String) params.get("userId");
        TLogInitializer.getInstance()
                .builder(application.getApplicationContext(), logLevel, "logs", processName, appKey, appVersion)
                .setApplication(application)
                .setSecurityKey("YOUR_TLOG_SECURITY_KEY")
                .setUserNick(userId)
                .setUtdid(deviceId)
                .init();
        // The uploader, message sender and monitor are attached only after init.
        TLogUploader tLogUploader = new TLogUploader();
        TLogInitializer.getInstance().setLogUploader(tLogUploader);
        DesignerLog.info("mAppReceiver", "init tlog");

        TLogMessage tLogMessage = new TLogMessage();
        TLogInitializer.getInstance().setMessageSender(tLogMessage);

        TLogConfigSwitchReceiver.init(application);

        TLogDiagnose.init();

        TLogRemoteMonitor tLogRemoteMonitor = new TLogRemoteMonitor();
        // The monitor is initialized with the application before being attached.
        tLogRemoteMonitor.init(application);
        TLogInitializer.getInstance().settLogMonitor(tLogRemoteMonitor);


        TLogInitializer.getInstance().setDebugMode(true);
    }

}
