/** Stand-in for the host app framework's DiagnoseUploadRequest: a plain stand-in with the members its callers use. */
package com.taobao.tao.diagnose.mtop;

public class DiagnoseUploadRequest {
    public String diagnoseInfo;

    public String feedbackId;

    public String pidx;
}
