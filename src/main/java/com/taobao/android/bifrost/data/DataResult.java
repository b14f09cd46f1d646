/*
 * Holds the outcome passed to IDataCallBack: a string return code, an optional message and, on
 * success, the parsed NodeBundle. RetCode maps each named outcome to the code string stored in
 * retCode.
 */
package com.taobao.android.bifrost.data;

import com.taobao.android.bifrost.data.model.node.NodeBundle;

public class DataResult {
    public enum RetCode {
        SUCCESS("0"),
        EMPTY("100"),
        FAIL_REQUEST("101"),
        FAIL_RESPONSE_PARSE("102"),
        FAIL_UNKNOWN("103");
        public String retCode;

        RetCode(String retCode) {
            this.retCode = retCode;
        }

        /**
         * This does a case-insensitive linear match on the code string. It returns null for an
         * unknown code, and also for null, because equalsIgnoreCase(null) is false.
         */
        public static RetCode getRetCode(String code) {
            RetCode[] retCodes = RetCode.values();
            RetCode retCode = null;
            for (RetCode code1 : retCodes) {
                if (code1.retCode.equalsIgnoreCase(code)) {
                    retCode = code1;
                    break;
                }
            }
            return retCode;
        }
    }

    public DataResult() {
    }

    public DataResult(String retCode, String retMsg, NodeBundle nodeBundle) {
        this.retCode = retCode;
        this.retMsg = retMsg;
        this.nodeBundle = nodeBundle;
    }

    public DataResult(RetCode retCode, String retMsg) {
        this.retCode = retCode.retCode;
        this.retMsg = retMsg;
    }

    /**
     * The code starts as "0", and DataEngine may overwrite it with "100" when the bundle has no
     * components.
     */
    public DataResult(NodeBundle nodeBundle) {
        this.retCode = DataResult.RetCode.SUCCESS.retCode;
        this.nodeBundle = nodeBundle;
    }

    public String retCode;
    public String retMsg;
    public NodeBundle nodeBundle;
}
