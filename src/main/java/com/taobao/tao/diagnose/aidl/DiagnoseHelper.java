/*
 * Collects app, device and network diagnostics for one feedback entry on a background thread and
 * posts them as JSON through an Mtop request, after first uploading the log file when feedback
 * text is present. startDiagnose builds an instance from the application context and starts a new
 * thread on it. run then uploads the log, fills a DiagnoseInfo from the three static collectors,
 * serialises it and sends it synchronously. Each collector wraps every lookup on its own, so one
 * failing lookup leaves only that field null or at a fallback. Any failure inside run is logged
 * and swallowed.
 */
package com.taobao.tao.diagnose.aidl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.taobao.tao.Globals;
import com.taobao.tao.TaoPackageInfo;
import com.taobao.tao.diagnose.ThirdPartyRomDetectUtil;
import com.taobao.tao.diagnose.info.AppInfo;
import com.taobao.tao.diagnose.info.DeviceInfo;
import com.taobao.tao.diagnose.info.DiagnoseInfo;
import com.taobao.tao.diagnose.info.NetworkInfo;
import com.taobao.tao.diagnose.mtop.DiagnoseUploadRequest;
import com.taobao.tao.log.TLog;
import com.taobao.tao.log.environment.EnvironmentInfo;
import com.taobao.tlog.adapter.TLogFileUploader;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;

/**
 * Carries one feedback's data to a worker thread; the fields are set once in the constructor and
 * read only by run.
 */
public final class DiagnoseHelper implements Runnable {
	private final static String TAG = "myihome.DiagnoseHelper";
	/**
	 * Read once when the class loads and passed to every Mtop build call.
	 */
	private final static String ttid = TaoPackageInfo.getTTID();
	private final static String bizType="FEEDBACK";
	private final static String bizCode = "homeai_feedback";
	private String bizParams;
	private String feedbackContent;
	private Long feedbackId;
	private String pidx;
	private Context mContext;

	//异步方式启动
	public static void startDiagnose(Long feedbackId,String feedbackContent,String bizParams, String pidx) 
	{
		TLog.logd(TAG,"startDiagnose.  feedbackId:"+feedbackId+ "  feedbackContent:"+feedbackContent+" bizParams:"+bizParams+" pidx:"+pidx);
		Context context = Globals.getApplication();
		DiagnoseHelper diagnoseHelper = new DiagnoseHelper(context,feedbackId,feedbackContent,bizParams, pidx);
		// A new thread is started for each call, so startDiagnose returns at once; the upload
		// result is only logged, never handed back to the caller.
		Thread changeThread = new Thread(diagnoseHelper);
		changeThread.start();
	}
	
	/**
	 * Private, so instances are only created through startDiagnose.
	 */
	private DiagnoseHelper(Context context,Long feedbackId,String feedbackContent,String bizParams, String pidx){
		this.mContext = context;
		this.feedbackId = feedbackId;
		this.feedbackContent = feedbackContent;
		this.pidx = pidx;
		this.bizParams = bizParams;
	}
	
	public void run() {         	
        try {
        	// Both flags are fixed at true, so the log upload below depends only on
        	// feedbackContent being non-null, and collectNetworkInfo always receives true.
        	boolean isNetworkIssue = true;
        	boolean isFlashbackIssue = true;
        	
        	if(feedbackContent != null && (isNetworkIssue || isFlashbackIssue)){
        		//Step 1: upload log file
            	Log.d(TAG,"TLogFileUploader.uploadLogFile");
            	// Metadata sent with the log file; String.valueOf turns a null feedbackId into the
            	// text "null" rather than failing.
            	Map<String, String> bizData = new HashMap<String, String>();
            	bizData.put("type", "feedback");
        		bizData.put("utdid", EnvironmentInfo.getUTDID(mContext));
        		bizData.put("title","");
        		bizData.put("feedbackId",String.valueOf(feedbackId));
        		// Safe to trim here because the guard above excludes null content.
        		bizData.put("content", feedbackContent.trim());
        		TLogFileUploader.uploadLogFile(mContext, bizType,bizCode, bizData);
        	}
        	
        	//Step 2: upload diagnose info
        	DiagnoseInfo diagnoseInfo = new DiagnoseInfo();
        	diagnoseInfo.appInfo = collectAppInfo(mContext);
        	diagnoseInfo.deviceInfo = collectDeviceInfo(mContext);
        	diagnoseInfo.networkInfo = collectNetworkInfo(isNetworkIssue,mContext);
        	// bizParams must be non-null: trim on null throws, the catch below ends run, and no
        	// diagnose info is sent, although the log upload may already have happened.
        	diagnoseInfo.bizInfo = this.bizParams.trim();
        	
        	String diagnoseJsonStr = JSON.toJSONString(diagnoseInfo);
        	TLog.logd(TAG,"Diagnose feedbackId:"+feedbackId+" message:"+diagnoseJsonStr);
        	DiagnoseUploadRequest request = new DiagnoseUploadRequest();
        	request.feedbackId = feedbackId;
        	request.diagnoseInfo = diagnoseJsonStr;
        	request.pidx = this.pidx;
    		
    		// syncRequest blocks until the server answers, which is acceptable only because run
    		// executes on its own thread; the request is sent as POST with biz id 99.
    		MtopResponse response = Mtop.instance(mContext).build(request, ttid).reqMethod(MethodEnum.POST).setBizId(99)
    				.syncRequest();
    		TLog.logd(TAG,"Diagnose RetCode:"+response.getRetCode()+" RetMsg:"+response.getRetMsg());
        } catch (Throwable e) {
        	Log.e(TAG, "Diagnose failed. feedbackId:" + feedbackId, e);
        }
    }
	
	/**
	 * Each lookup has its own try, so a throwing EnvironmentInfo call nulls only that field and
	 * the rest are still filled.
	 */
	public static AppInfo collectAppInfo(Context context){
    	AppInfo appInfo = new AppInfo();
		try{appInfo.appBuildVersion=EnvironmentInfo.getAppBuild(context);}catch(Throwable t){appInfo.appBuildVersion=null;}
		try{appInfo.appKey=EnvironmentInfo.getAppkey(context);}catch(Throwable t){appInfo.appKey=null;}
		try{appInfo.appVersion=EnvironmentInfo.getAppVersion();}catch(Throwable t){appInfo.appVersion=null;}
		try{appInfo.channel=EnvironmentInfo.getChannel();}catch(Throwable t){appInfo.channel=null;}
		try
		{
			// Loaded by reflection, so a build without this class falls into the catch instead of
			// failing to link; invoke on a static method ignores the receiver argument.
			Class<?> cls = Class.forName("com.taobao.updatecenter.hotpatch.HotPatchManager");
			final Method getInstance = cls.getMethod("getInstance");
			final Method getHotPatchVersionMethod = cls.getMethod("getPatchSuccessedVersion");
			Object objHotPatch = getInstance.invoke(cls);
			Integer hotPatchVersion = (Integer)getHotPatchVersionMethod.invoke(objHotPatch);
			String packageTag = TaoPackageInfo.getPackageTag();
			// For example, a package tag of "A.B" with patch version 7 gives "A.B-7"; a null
			// version gives "A.B-null".
			appInfo.packageTag = packageTag +"-"+ hotPatchVersion;
		}
		catch(Throwable t)
		{
			// Used when the class or methods are missing, invoke throws, or the result is not an
			// Integer (ClassCastException).
			appInfo.packageTag="0-0-0-0";
		}
		try{appInfo.processMemory=EnvironmentInfo.getThisProcessMemeryInfo(context);}catch(Throwable t){appInfo.processMemory=null;}
		try{appInfo.processName=EnvironmentInfo.getProcessName(context);}catch(Throwable t){appInfo.processName=null;}
		try{appInfo.userNick=EnvironmentInfo.getUserNice();}catch(Throwable t){appInfo.userNick=null;}
		return appInfo;
	}
	
	/**
	 * Same per-field pattern as collectAppInfo: any field whose lookup throws stays null, and the
	 * method itself does not throw from these lookups.
	 */
	public static DeviceInfo collectDeviceInfo(Context context){
		DeviceInfo deviceInfo = new DeviceInfo();
        try{deviceInfo.availableMemory=EnvironmentInfo.getTotalMemory(context);}catch(Throwable t){deviceInfo.availableMemory=null;}
        try{deviceInfo.brand=EnvironmentInfo.getBrand();}catch(Throwable t){deviceInfo.brand=null;}
        try{deviceInfo.country=EnvironmentInfo.getCountry();}catch(Throwable t){deviceInfo.country=null;}
        try{deviceInfo.cpu=EnvironmentInfo.getCpu();}catch(Throwable t){deviceInfo.cpu=null;}
        try{deviceInfo.deviceId=EnvironmentInfo.getDevicesID(context);}catch(Throwable t){deviceInfo.deviceId=null;}
        try{deviceInfo.displayOs=ThirdPartyRomDetectUtil.getThirdPartyRom();}catch(Throwable t){deviceInfo.displayOs=null;}
        try{deviceInfo.imei=EnvironmentInfo.getIMEI(context);}catch(Throwable t){deviceInfo.imei=null;}
        try{deviceInfo.imsi=EnvironmentInfo.getIMSI(context);}catch(Throwable t){deviceInfo.imsi=null;}
        try{deviceInfo.isRoot=EnvironmentInfo.isRoot();}catch(Throwable t){deviceInfo.isRoot=null;}
        try{deviceInfo.language=EnvironmentInfo.getLanguage();}catch(Throwable t){deviceInfo.language=null;}
        try{deviceInfo.model=EnvironmentInfo.getModel();}catch(Throwable t){deviceInfo.model=null;}
        try{deviceInfo.os=EnvironmentInfo.getOSName();}catch(Throwable t){deviceInfo.os=null;}
        try{deviceInfo.osVersion=EnvironmentInfo.getOSVersion();}catch(Throwable t){deviceInfo.osVersion=null;}
        try{deviceInfo.platform=EnvironmentInfo.getPlatform();}catch(Throwable t){deviceInfo.platform=null;}
        try{deviceInfo.resolution=EnvironmentInfo.getResolution(context);}catch(Throwable t){deviceInfo.resolution=null;}
        try{deviceInfo.rom=EnvironmentInfo.getROM();}catch(Throwable t){deviceInfo.rom=null;}
        try{deviceInfo.sdAvailableSize=EnvironmentInfo.getSDcardAvailableSize(context);}catch(Throwable t){deviceInfo.sdAvailableSize=null;}
        try{deviceInfo.sdTotalSize=EnvironmentInfo.getSDcardTotalSize(context);}catch(Throwable t){deviceInfo.sdTotalSize=null;}
        try{deviceInfo.totalMemory=EnvironmentInfo.getTotalMemory(context);}catch(Throwable t){deviceInfo.totalMemory=null;}
        try{deviceInfo.utdid=EnvironmentInfo.getUTDID(context);}catch(Throwable t){deviceInfo.utdid=null;}
        return deviceInfo;
	}
	
	public static NetworkInfo collectNetworkInfo(boolean networkDetect, Context context) {
		final NetworkInfo networkInfo = new NetworkInfo();    	
    	try{networkInfo.ip=EnvironmentInfo.getIPAddress();}catch(Throwable t){networkInfo.ip=null;}
    	try{networkInfo.accessType=EnvironmentInfo.getNetWorkType(context);}catch(Throwable t){networkInfo.accessType=null;}
    	try{networkInfo.carrier=EnvironmentInfo.getCarrier(context);}catch(Throwable t){networkInfo.carrier=null;}
    	try{
    		// Static method called by reflection; if it returns null, toString throws and the
    		// catch sets networkSpeed to null.
    		Class<?> cls = Class.forName("anetwork.channel.monitor.Monitor");
			final Method getNetworkSpeedMethod = cls.getMethod("getNetworkSpeed");
			Object itemScore = getNetworkSpeedMethod.invoke(cls);
    		networkInfo.networkSpeed = itemScore.toString();
    	}catch(Throwable t){networkInfo.networkSpeed=null;}
		return networkInfo;
	}
}
