/*
 * Describes one photo upload to the uploader: the fixed business type rp_asset, the fixed file
 * type jpeg, the local path given by PhotoUploadApi, and no meta info.
 */
package com.alibaba.security.rp.jsbridge;

import com.brinoro.export.IUploaderTask;

import java.util.Map;

class UploadTask2
  implements IUploaderTask
{
  final PhotoUploadApi api;
  final String filePath;
  
  UploadTask2(PhotoUploadApi paramPhotoUploadApi, String paramString)
  {
    api = paramPhotoUploadApi;
    filePath = paramString;
  }
  
  public String getBizType()
  {
    return "rp_asset";
  }
  
  public String getFilePath()
  {
    return filePath;
  }
  
  public String getFileType()
  {
    return "jpeg";
  }
  
  public Map<String, String> getMetaInfo()
  {
    return null;
  }
}
