/*
 * Starts an asynchronous upload of a previously stored photo. The photoId is looked up in the
 * PhotoStore singleton to get the local file path and MD5. The file goes to the uploader manager
 * as an UploadTask2, with an UploadListener that carries the id, type, MD5 and file size for later
 * reporting. The task is also registered under the photoId in UploadTaskRegistry, and the listener
 * removes it when the upload succeeds or fails.
 */
package com.alibaba.security.rp.jsbridge;

import android.taobao.windvane.jsbridge.WVResult;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.security.rp.utils.FileUtils;
import com.alibaba.security.rp.utils.PhotoStore;
import com.alibaba.security.rp.utils.UploadTaskRegistry;
import com.brinoro.export.IUploaderManager;
import com.brinoro.export.UploaderCreator;

import java.io.File;

public class PhotoUploadApi
  extends BaseJsApi
{
  static final String TAG = "b";
  
  public PhotoUploadApi() {}
  
  @Override
  protected boolean handleParams(String paramString)
  {
    JSONObject localJSONObject = JSON.parseObject(paramString);
    String str2;
    String str1;
    // A null body or a missing key leaves photoId or photoType null; the lookup below then decides
    // whether the call fails.
    if ((localJSONObject != null) && (localJSONObject.containsKey("photoId"))) {
      str1 = localJSONObject.getString("photoId");
    } else {
      str1 = null;
    }
    if ((localJSONObject != null) && (localJSONObject.containsKey("photoType"))) {
      str2 = localJSONObject.getString("photoType");
    } else {
      str2 = null;
    }
    String localFilePath = PhotoStore.getInstance().get(str1);
    // An unknown photoId is answered with an empty errorMsg that echoes the id and type, and no
    // upload is started.
    if (localFilePath == null)
    {
      Log.e(TAG, "localFilePath null");
      WVResult localWVResult = new WVResult();
      localWVResult.b("photoType", str2);
      localWVResult.b("photoId", str1);
      localWVResult.b("errorMsg", "");
      callbackContext.d(localWVResult);
      return false;
    }
    String str3 = PhotoStore.getInstance().getMd5(str1);
    // The size is captured before the upload starts so that progress events can turn percentages
    // into byte counts.
    long l = FileUtils.getFileSize(new File(localFilePath));
    UploadTask2 localUploadTask2 = new UploadTask2(this, localFilePath);
    IUploaderManager localIUploaderManager = UploaderCreator.get();
    localIUploaderManager.uploadAsync(localUploadTask2, new UploadListener(this, str1, str2, str3, l), null);
    UploadTaskRegistry.getInstance().put(str1, localUploadTask2);
    return true;
  }
}
