/*
 * Runs the app's startup setup in a fixed order, logging how long each step took. init fetches the
 * Application from AppGlobals, sets up the security guard, then fetches one shared parameter map
 * from LauncherParam and hands it to every later step. Push and the accs step are queued on an IO
 * thread to run 2 seconds later. The AVFS-to-login steps run in every process, APM and Olympic
 * only when sampling allows, and the remaining modules only in the main process. cost and the
 * shared start field mark off each step's time.
 */
package com.talvario.launcher

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

import androidx.collection.ArrayMap

import com.allemex.businessimpl.common.HSMonitorImpl
import com.valrinor.android.push.PushCenter
import com.valrinor.hscommunity.HSCommentNav
import com.valrinor.hsdesign.HSDesignNav
import com.valrinor.hsprofile.HSProfile
import com.valrinor.video.HSVideo
import com.talvario.android.common.ApiCenter
import com.talvario.appinfo.AppEnvironment
import com.talvario.appinfo.AppGlobals
import com.talvario.appinfo.AppPackageInfo
import com.talvario.downloader.TalvarioDownloadManager
import com.talvario.hsloginapi.IHSLoginApi
import com.talvario.launcher.init.InitAPM
import com.talvario.launcher.init.InitAccs
import com.talvario.launcher.init.InitBrowser
import com.talvario.launcher.init.InitCrashReporter
import com.talvario.launcher.init.InitNav
import com.talvario.launcher.init.InitNetwork
import com.talvario.launcher.init.InitOlympic
import com.talvario.launcher.init.InitPhenix
import com.talvario.launcher.init.InitTlog
import com.talvario.launcher.init.InitUT
import com.talvario.launcher.init.InitWindVane
import com.talvario.launcher.util.APMSampleUtil
import com.talvario.rxpack.RxSchedulers
import com.talvario.uploader.TalvarioUploadManager
import com.taobao.alivfsadapter.InitAVFS
import com.taobao.mtop.MtopWVPluginRegister
import com.taobao.wireless.security.sdk.SecurityGuardManager

import java.io.IOException
import java.util.concurrent.TimeUnit

import net.danlew.android.joda.ResourceZoneInfoProvider
import net.danlew.android.joda.TimeZoneChangedReceiver

import org.joda.time.DateTimeZone

object AppLauncher {
    /**
     * Time of the last checkpoint: init sets it, and cost resets it after each log, so each logged
     * figure covers only the step just before it.
     */
    @JvmField
    var start: Long = 0

    fun init() {
        start = System.currentTimeMillis()
        val app = AppGlobals.getApplication()
        // Runs before the parameter map exists, so it gets null params, which this method does not
        // read anyway.
        initSecurityManager(app, null)
        cost("initSecurityManager")
        val params = LauncherParam.getParams("InitBasicParam")

        // This task runs on an IO thread after a 2000 ms delay, with accs before push, and it
        // reuses the captured params map; no cost call covers it.
        RxSchedulers.runOnIoThread({
            initAccs(AppGlobals.getApplication())
            initPush(AppGlobals.getApplication(), params)
        }, 2000, TimeUnit.MILLISECONDS)
        initAVFS(AppGlobals.getApplication(), params)
        cost("initAVFS")
        initNetwork(AppGlobals.getApplication(), params)
        cost("initNetwork")
        initTLog(AppGlobals.getApplication(), params)
        cost("initTLog")
        initUT(AppGlobals.getApplication(), params)
        cost("initUT")
        initCrashReporter(AppGlobals.getApplication(), params)
        cost("initCrashReporter")

        initNav(AppGlobals.getApplication(), params)
        cost("initNav")
        initLogin(AppGlobals.getApplication(), params)
        cost("initLogin")
        // APM and Olympic start, and their timings are logged, only when APMSampleUtil.condition()
        // returns true.
        if (APMSampleUtil.condition()) {
            InitAPM().init(AppGlobals.getApplication(), params)
            cost("InitAPM")

            InitOlympic().init(AppGlobals.getApplication(), params)
            cost("InitOlympic")
        }
        // HSProfile.init and HSVideo.init have no cost call of their own, so HSProfile's time is
        // counted in the initDownloader log line, and HSVideo's time is not logged.
        if (AppGlobals.isMainProcess()) {
            initWindvane(AppGlobals.getApplication(), params)
            cost("initWindvane")
            initPhenix(AppGlobals.getApplication(), params)
            cost("initPhenix")
            initJodaTime(AppGlobals.getApplication())
            cost("initJodaTime")
            HSDesignNav.initNav()
            cost("initHSDesignNav")
            HSCommentNav.init()
            cost("initHSCommentNav")
            HSProfile.init()
            initDownloader()
            cost("initDownloader")
            initUploader(AppGlobals.getApplication(), params)
            cost("initUploader")
            HSVideo.init(AppGlobals.getApplication())
        }
    }

    fun initCrashReporter(application: Application, params: HashMap<String, Any?>) {
        InitCrashReporter.init(application, params)
    }

    fun initPush(application: Application, params: HashMap<String, Any?>) {
        // A missing "ttid" key yields null, but a value of any other type makes this cast throw
        // inside the delayed task.
        PushCenter.init(
            application,
            AppEnvironment.getCurrentEnvIndex(),
            AppPackageInfo.getAppkey(),
            params["ttid"] as String?
        )
    }

    fun initNetwork(application: Application, params: HashMap<String, Any?>) {
        InitNetwork.init(application, params)
    }

    fun initPhenix(application: Application, params: HashMap<String, Any?>) {
        // Repeats the main-process check, so a call from outside init also does nothing in other
        // processes.
        if (AppGlobals.isMainProcess()) {
            InitPhenix().init(application, params)
        }
    }

    fun initLogin(application: Application, params: HashMap<String, Any?>) {
        if (AppGlobals.isMainProcess()) {
            // Resolves the login implementation through ApiCenter and starts it, in the main
            // process only.
            ApiCenter.get(IHSLoginApi::class.java).init()
        }

    }

    /**
     * init UT
     */
    fun initUT(application: Application, params: HashMap<String, Any?>) {
        InitUT().init(application)
    }

    fun initTLog(application: Application, params: HashMap<String, Any?>) {
        InitTlog().init(application, params)
    }

    fun initWindvane(application: Application, params: HashMap<String, Any?>) {
        // Any failure here is printed and swallowed, so the browser init and the Mtop plugin
        // registration below still run.
        try {
            InitWindVane().init(application, params)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        InitBrowser().init(application)
        MtopWVPluginRegister.register()
    }

    /**
     * init security manager
     */
    fun initSecurityManager(application: Application, params: HashMap<String, Any?>?) {
        SecurityGuardManager.getInitializer().initialize(application)
    }

    /**
     * AVFS init
     */
    fun initAVFS(application: Application, params: HashMap<String, Any?>) {
        InitAVFS().init(application, params)
    }

    fun initAccs(application: Application) {
        InitAccs().init(application)
    }

    /**
     * 导航模块初始化
     */
    fun initNav(application: Application, params: HashMap<String, Any?>) {
        InitNav().init(application, params)
    }

    fun initDownloader() {
        TalvarioDownloadManager.getInstance().init()
    }

    fun initUploader(application: Application, params: HashMap<String, Any?>) {
        // The uploader context has a fixed bizCode and the userId from params, which is null when
        // that key is absent.
        val context: MutableMap<String, Any?> = ArrayMap()
        context["bizCode"] = "talvario_app"
        context["userId"] = params["userId"]
        TalvarioUploadManager.getInstance().init(context)
        // The monitor is attached only after init has received the context.
        TalvarioUploadManager.getInstance().setMonitor(HSMonitorImpl.getInstance())
    }

    fun initJodaTime(application: Application) {
        // If the zone data cannot be read, the IOException is dropped and Joda's provider stays
        // unchanged, but the time zone receiver is still registered.
        try {
            DateTimeZone.setProvider(ResourceZoneInfoProvider(application))
        } catch (e: IOException) {
        }
        application.registerReceiver(
            TimeZoneChangedReceiver(),
            IntentFilter(Intent.ACTION_TIMEZONE_CHANGED)
        )
    }

    fun cost(moduleName: String) {
        // The module name is joined directly to "cost 1:". With start at 1000 and the clock at
        // 1045, the log reads "initNetworkcost 1:45".
        Log.d("AppLauncher", "${moduleName}cost 1:" + (System.currentTimeMillis() - start))
        start = System.currentTimeMillis()
    }
}
