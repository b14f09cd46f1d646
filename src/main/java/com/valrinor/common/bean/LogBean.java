/*
 * Holds one log record: action, user id, app version code, device info, error message and,
 * optionally, request parameters as JSON. Each constructor fills the version, user and device
 * fields from the helpers when the record is built; the constructors differ in how they capture
 * the parameters. getLocal renders the record as text. errorKey and grade are never set by the
 * constructors and stay null and 0 unless set later.
 */
package com.valrinor.common.bean;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

import com.valrinor.common.data.AppAPI;
import com.valrinor.common.network.RequestParameter;
import com.valrinor.common.utils.JsonTools;
import com.valrinor.common.utils.StringHandler;
import com.valrinor.common.utils.UserHandler;

import java.util.Hashtable;

@Keep
public class LogBean {

    /**
     * Builds a save_design record. The request parameters from params get hasPic, userId and vNum
     * added before being turned into JSON, and the version and user id also go into their own
     * fields.
     */
    public LogBean(String[] params, Bitmap cover, String message) {
        // hasPic is the text "true" when a cover bitmap was given and "false" when cover is null.
        String hasPic = String.valueOf(cover == null ? false : true);
        Hashtable h = RequestParameter.getParams(params);
        // Hashtable refuses null values, so these puts need a non-null user id.
        h.put("hasPic", hasPic);
        h.put("userId", UserHandler.getUserId());
        h.put("vNum", String.valueOf(AppAPI.versionCode()));
        setAction("save_design");
        setVNum(String.valueOf(AppAPI.versionCode()));
        setUserId(UserHandler.getUserId());
        setParamJson(JsonTools.toJson(h));
        setErrorMessage(message);
        setMobileInfo(AppAPI.getMobileInfo());
    }

    /**
     * Leaves paramJson null, for records with no parameters.
     */
    public LogBean(String action, String message) {
        setAction(action);
        setVNum(String.valueOf(AppAPI.versionCode()));
        setUserId(UserHandler.getUserId());
        setErrorMessage(message);
        setMobileInfo(AppAPI.getMobileInfo());
    }

    public LogBean(String action, Object params, String message) {
        setAction(action);
        setVNum(String.valueOf(AppAPI.versionCode()));
        setUserId(UserHandler.getUserId());
        // Any object is accepted here; JsonTools does the serialisation.
        setParamJson(JsonTools.toJson(params));
        setErrorMessage(message);
        setMobileInfo(AppAPI.getMobileInfo());
    }

    public String getLocal() {
        StringBuffer sb = new StringBuffer();
        // The date is the time getLocal runs, not the time the record was created.
        sb.append("date: " + StringHandler.getDate(System.currentTimeMillis(), "yyyy-MM-dd:HH:mm:ss")).append("\n");
        sb.append("action: " + getAction()).append("\n");
        sb.append("userId: " + getUserId()).append("\n");
        sb.append("version number: " + getVNum()).append("\n");
        sb.append("mobile: " + getMobileInfo()).append("\n");
        sb.append("error: " + getErrorMessage());
        // Five CRLF pairs end the block, leaving a gap before the next record when blocks are
        // appended one after another.
        sb.append("\r\n").append("\r\n").append("\r\n").append("\r\n").append("\r\n");
        return sb.toString();
    }

    /**
     * 接口请求的action
     */
    private String action;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 接口参数Json
     */
    private String paramJson;

    /**
     * 失败错误信息
     */
    private String ErrorMessage;

    /**
     * 程序版本信息
     */
    private String vNum;

    /**
     * 手机型号
     */
    private String mobileInfo;

    /**
     * 错误码
     */
    private String errorKey;

    /**
     * 等级
     */
    private int grade;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getParamJson() {
        return paramJson;
    }

    public void setParamJson(String paramJson) {
        this.paramJson = paramJson;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public String getVNum() {
        return vNum;
    }

    public void setVNum(String vNum) {
        this.vNum = vNum;
    }

    public String getMobileInfo() {
        return mobileInfo;
    }

    public void setMobileInfo(String mobileInfo) {
        this.mobileInfo = mobileInfo;
    }

    public String getErrorKey() {
        return errorKey;
    }

    public void setErrorKey(String errorKey) {
        this.errorKey = errorKey;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }
}
