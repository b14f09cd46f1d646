/**
 * Stand-in for the MTOP gateway SDK's MtopResponse: the gateway's answer to one call. The body
 * (bytedata) is the gateway's JSON envelope {"api":..,"v":..,"ret":["CODE::message"],"data":{..}};
 * retCode and retMsg come from ret[0]. A call that never reached the gateway carries one of the
 * SDK's own error codes (see mtopsdk.mtop.util.ErrorConstant).
 */
package mtopsdk.mtop.domain;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.util.ErrorConstant;

public class MtopResponse implements Serializable {

    /** The short code shown to users for a failure; for the stand-in's own failures, the ret code. */
    public String mappingCode;
    private String api;
    private String v;
    private String retCode;
    private String retMsg;
    private String[] ret;
    private byte[] bytedata;
    private org.json.JSONObject dataJsonObject;
    private int responseCode;
    private Map<String, List<String>> headerFields;
    private boolean parsed;

    public MtopResponse() {
    }

    public MtopResponse(String retCode, String retMsg) {
        this.retCode = retCode;
        this.retMsg = retMsg;
    }

    public MtopResponse(String api, String v, String retCode, String retMsg) {
        this.api = api;
        this.v = v;
        this.retCode = retCode;
        this.retMsg = retMsg;
    }

    /** Reads api, v, ret and data from the body once; a body that is not the envelope leaves them as set. */
    public void parseJsonByte() {
        if (parsed || bytedata == null || bytedata.length == 0) {
            return;
        }
        parsed = true;
        try {
            org.json.JSONObject body = new org.json.JSONObject(new String(bytedata, StandardCharsets.UTF_8));
            if (api == null) {
                api = body.optString("api", null);
            }
            if (v == null) {
                v = body.optString("v", null);
            }
            org.json.JSONArray retArray = body.optJSONArray("ret");
            if (retArray != null && retArray.length() > 0) {
                ret = new String[retArray.length()];
                for (int i = 0; i < ret.length; i++) {
                    ret[i] = retArray.optString(i);
                }
                String first = ret[0];
                int split = first.indexOf("::");
                if (retCode == null) {
                    retCode = split >= 0 ? first.substring(0, split) : first;
                    retMsg = split >= 0 ? first.substring(split + 2) : "";
                }
            }
            dataJsonObject = body.optJSONObject("data");
        } catch (org.json.JSONException e) {
            if (retCode == null) {
                retCode = ErrorConstant.ERRCODE_JSONDATA_BLANK;
                retMsg = ErrorConstant.ERRMSG_JSONDATA_BLANK;
            }
        }
    }

    public String getApi() {
        parseJsonByte();
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getV() {
        parseJsonByte();
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getRetCode() {
        parseJsonByte();
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        parseJsonByte();
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public String[] getRet() {
        parseJsonByte();
        return ret;
    }

    public void setRet(String[] ret) {
        this.ret = ret;
    }

    public byte[] getBytedata() {
        return bytedata;
    }

    public void setBytedata(byte[] bytedata) {
        this.bytedata = bytedata;
        this.parsed = false;
    }

    public org.json.JSONObject getDataJsonObject() {
        parseJsonByte();
        return dataJsonObject;
    }

    public void setDataJsonObject(org.json.JSONObject dataJsonObject) {
        this.dataJsonObject = dataJsonObject;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public Map<String, List<String>> getHeaderFields() {
        return headerFields;
    }

    public void setHeaderFields(Map<String, List<String>> headerFields) {
        this.headerFields = headerFields;
    }

    public String getMappingCode() {
        return mappingCode;
    }

    public void setMappingCode(String mappingCode) {
        this.mappingCode = mappingCode;
    }

    public String getFullKey() {
        return getApi() == null || getV() == null ? "" : getApi() + ":" + getV();
    }

    public boolean isApiSuccess() {
        return ErrorConstant.isSuccess(getRetCode()) && bytedata != null;
    }

    public boolean isNetworkError() {
        return ErrorConstant.isNetworkError(getRetCode());
    }

    public boolean isNoNetwork() {
        return ErrorConstant.isNoNetwork(getRetCode());
    }

    public boolean isSessionInvalid() {
        return ErrorConstant.isSessionInvalid(getRetCode());
    }

    public boolean isIllegelSign() {
        return ErrorConstant.isIllegelSign(getRetCode());
    }

    public boolean isExpiredRequest() {
        return ErrorConstant.isExpiredRequest(getRetCode());
    }

    public boolean isMtopSdkError() {
        return ErrorConstant.isMtopSdkError(getRetCode());
    }

    public boolean isMtopServerError() {
        return ErrorConstant.isMtopServerError(getRetCode());
    }

    public boolean isSystemError() {
        return ErrorConstant.isSystemError(getRetCode());
    }

    @Override
    public String toString() {
        return "MtopResponse[api=" + getApi() + ", v=" + getV() + ", retCode=" + getRetCode() + ", retMsg="
                + getRetMsg() + ", responseCode=" + responseCode + ", bytedata="
                + (bytedata == null ? null : new String(bytedata, StandardCharsets.UTF_8)) + "]";
    }
}
