/*
 * Checked exception for upload failures. Besides the message text, which is stored again as info,
 * it can carry a code and a subCode.
 */
package com.talvario.uploader.entity.exception;

public class UploadException extends Exception{
    private String code;
    private String subCode;
    private final String info;
    /**
     * With this constructor, code and subCode stay null.
     */
    public UploadException(String info) {
        super(info);
        this.info = info;
    }
    public UploadException(String code,String subCode,String info){
        super(info);
        this.code = code;
        this.subCode = subCode;
        this.info = info;
    }
    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public String getSubCode() {
        return subCode;
    }

    /**
     * Replaces Throwable's default text with a listing of the three fields.
     */
    @Override
    public String toString() {
        return "UploadException{" +
                "code='" + code + '\'' +
                ", subCode='" + subCode + '\'' +
                ", info='" + info + '\'' +
                '}';
    }
}
