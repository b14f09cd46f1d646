/** Stand-in for the identity-verification SDK's StartResponse: the start API's answer (return code, steps, extra info and liveness options). */
package com.alibaba.security.rp.scanface.beans;

import java.util.List;

public class StartResponse {
    public String retCode;
    public List<StepItem> mStepItems;
    public String extraInfo;
    public boolean localAccelerateOpen;
    public String livenessConfig;
}
