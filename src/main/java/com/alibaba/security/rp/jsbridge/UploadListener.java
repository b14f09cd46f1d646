/*
 * Receives the uploader's callbacks for one photo upload started by PhotoUploadApi and turns them
 * into bridge replies and page events. Progress is pushed to the page as rpUploadProgress
 * notifications. Failure and success first remove the photo's task from UploadTaskRegistry.
 * Success builds a source URL from the bucket and object key in the result's x-arup-biz-ret entry,
 * with the URL-encoded MD5 sign appended when one exists. Cancel, pause, resume and wait are
 * ignored.
 */
package com.alibaba.security.rp.jsbridge;

import android.taobao.windvane.jsbridge.WVResult;
import android.taobao.windvane.standardmodal.WVStandardEventCenter;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.security.rp.trace.VerifyConfig;
import com.alibaba.security.rp.utils.UploadTaskRegistry;
import com.brinoro.export.ITaskListener;
import com.brinoro.export.ITaskResult;
import com.brinoro.export.IUploaderTask;
import com.brinoro.export.TaskError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

class UploadListener
  implements ITaskListener
{
  final PhotoUploadApi api;
  final long fileSize;
  final String photoId;
  final String photoType;
  final String sign;
  
  UploadListener(PhotoUploadApi paramPhotoUploadApi, String paramString1, String paramString2, String paramString3, long paramLong)
  {
    api = paramPhotoUploadApi;
    photoId = paramString1;
    photoType = paramString2;
    sign = paramString3;
    fileSize = paramLong;
  }
  
  public void onCancel(IUploaderTask paramIUploaderTask) {}
  
  public void onFailure(IUploaderTask paramIUploaderTask, TaskError paramTaskError)
  {
    Log.e(PhotoUploadApi.TAG, "arup  upload fail.");
    UploadTaskRegistry.getInstance().remove(photoId);
    WVResult localWVResult = new WVResult();
    localWVResult.b("photoType", photoType);
    localWVResult.b("photoId", photoId);
    localWVResult.b("errorMsg", paramTaskError.info);
    // The failure is also traced with the uploader's error code before the reply reaches
    // callbackContext.d.
    VerifyConfig.sdkTrace("RPException", "RPUpload", "upload fail.", paramTaskError.code, null, null);
    api.callbackContext.d(localWVResult);
  }
  
  public void onPause(IUploaderTask paramIUploaderTask) {}
  
  public void onProgress(IUploaderTask paramIUploaderTask, int paramInt)
  {
    // paramInt is a percentage. For a 2000000-byte file, 25 gives 2000000 * 0.25 = 500000.0, which
    // is sent as the string "500000.0".
    float sentBytes = fileSize * (paramInt / 100.0F);
    WVResult localWVResult = new WVResult();
    localWVResult.b("totalBytesSent", String.valueOf(sentBytes));
    localWVResult.b("totalBytesExpectedToSend", String.valueOf(fileSize));
    localWVResult.h();
    Log.i(PhotoUploadApi.TAG, "upload progress-totalByteSent:" + sentBytes);
    Log.i(PhotoUploadApi.TAG, "uplaod progress-totalByteExpectedToSend:" + fileSize);
    // Progress reaches the page as an event posted on the WebView, not through callbackContext,
    // which is left for the final success or failure reply.
    WVStandardEventCenter.postNotificationToJS(api.webView, "rpUploadProgress", localWVResult.i());
  }
  
  public void onResume(IUploaderTask paramIUploaderTask) {}
  
  public void onStart(IUploaderTask paramIUploaderTask)
  {
    Log.e(PhotoUploadApi.TAG, "arup start upload");
  }
  
  public void onSuccess(IUploaderTask paramIUploaderTask, ITaskResult paramITaskResult)
  {
    UploadTaskRegistry.getInstance().remove(photoId);
    Map<String, String> localMap = paramITaskResult.getResult();
    Log.i(PhotoUploadApi.TAG, "arup ITaskResult:" + paramITaskResult.getResult());
    String remoteName = null;
    if ((localMap != null) && (localMap.containsKey("x-arup-biz-ret")))
    {
      JSONObject localJSONObject = JSON.parseObject(localMap.get("x-arup-biz-ret"));
      String bucketName;
      if ((localJSONObject != null) && (localJSONObject.containsKey("ossBucketName"))) {
        bucketName = localJSONObject.getString("ossBucketName");
      } else {
        bucketName = null;
      }
      String objectKey;
      if ((localJSONObject != null) && (localJSONObject.containsKey("ossObjectKey"))) {
        objectKey = localJSONObject.getString("ossObjectKey");
      } else {
        objectKey = null;
      }
      if ((bucketName != null) && (objectKey != null)) {
        remoteName = "oss://" + bucketName + ":" + objectKey;
      }
    }
    // Without a remote name the page gets an error reply with an empty errorMsg, even though the
    // uploader itself reported success.
    if (remoteName == null)
    {
      Log.e(PhotoUploadApi.TAG, "remoteName:" + remoteName);
      WVResult localWVResult = new WVResult();
      localWVResult.b("photoType", photoType);
      localWVResult.b("photoId", photoId);
      localWVResult.b("errorMsg", "");
      api.callbackContext.d(localWVResult);
      return;
    }
    if (sign != null)
    {
      String signParam = "sign=" + sign;
      try
      {
        signParam = URLEncoder.encode(signParam, "UTF-8");
      }
      catch (UnsupportedEncodingException localUnsupportedEncodingException) {}
      remoteName = remoteName + "@" + signParam;
    }
    // The success reply carries only photoType and sourceUrl, passed as text to callbackContext.n.
    String json = "{\"photoType\":\"" + photoType + "\",\"sourceUrl\":\"" + remoteName + "\"}";
    Log.i(PhotoUploadApi.TAG, "upload success,json:" + json);
    api.callbackContext.n(json);
  }
  
  public void onWait(IUploaderTask paramIUploaderTask) {}
}
