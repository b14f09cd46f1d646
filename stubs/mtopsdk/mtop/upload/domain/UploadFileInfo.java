/** Stand-in for the MTOP gateway SDK's UploadFileInfo: one file to upload (path and business code). */
package mtopsdk.mtop.upload.domain;

public class UploadFileInfo {

    private String filePath;
    private String bizCode;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public boolean isValid() {
        return filePath != null && !filePath.isEmpty() && bizCode != null && !bizCode.isEmpty();
    }
}
