/**
 * Stand-in for the host app framework's DiagnoseUploadRequest: the MTOP request body that uploads
 * one diagnosis report (its JSON) for a feedback. The API name is this stand-in's own.
 */
package com.taobao.tao.diagnose.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class DiagnoseUploadRequest implements IMTOPDataObject {
    public String API_NAME = "mtop.taobao.diagnose.upload";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = false;
    public boolean NEED_SESSION = false;

    public String diagnoseInfo;

    public Long feedbackId;

    public String pidx;
}
