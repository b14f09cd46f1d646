/*
 * Serializable holder for an upload's business result, with a single public field.
 */
package com.taobao.android.publisher.service.upload;

import java.io.Serializable;

public class UploadBizResult implements Serializable {
    //关键字段 媒体id
    public String mediaCloudFileId;
}
