/** Stand-in for the identity-verification SDK's GlobalParams: the options of one verification, carried from its start to the liveness flow. */
package com.alibaba.security.rp.scanface.beans;

public class GlobalParams {
    public String verifyToken;
    public String userName;
    public String localModelPath;
    public boolean localAccelerateOpen;
    public String livenessConfig;
    public String statusCode = "";
    public String skinColor;
    public int serviceType;
    public boolean sessionless;
    public boolean needDisplayWaitingView;
    public boolean bSmallImageMode;
    public boolean needActionImage;
}
