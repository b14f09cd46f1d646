package com.taobao.taopai.business.bizrouter.interceptor;

/** Stand-in for the video SDK's router InterceptorResult: whether an interceptor stops the jump, and whether it consumed the event so no less specific interceptor runs. */
public class InterceptorResult {
    public boolean intercept;
    public boolean consumed;

    public InterceptorResult() {
    }

    public InterceptorResult(boolean intercept, boolean consumed) {
        this.intercept = intercept;
        this.consumed = consumed;
    }
}
