/** Stand-in for the MTOP gateway SDK's FileUploadBaseListener: told an upload's start, progress, finish and errors. */
package mtopsdk.mtop.upload;

import mtopsdk.mtop.upload.domain.UploadFileInfo;

public interface FileUploadBaseListener {

    void onStart();

    void onProgress(int progress);

    void onFinish(UploadFileInfo fileInfo, String url);

    void onFinish(String url);

    void onError(String errType, String errCode, String errMsg);

    void onError(String errCode, String errMsg);
}
