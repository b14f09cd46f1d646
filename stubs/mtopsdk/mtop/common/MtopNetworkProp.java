/** Stand-in for the MTOP gateway SDK's MtopNetworkProp: the per-call settings of a gateway call (method, headers, timeouts, user, page). */
package mtopsdk.mtop.common;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.JsonTypeEnum;
import mtopsdk.mtop.domain.MethodEnum;

public class MtopNetworkProp {

    public MethodEnum method = MethodEnum.GET;
    public Map<String, String> requestHeaders = new HashMap<>();
    public String ttid;
    public boolean wuaFlag;
    public int connTimeout = -1;
    public int socketTimeout = -1;
    public int retryTimes;
    public String[] customDomain;
    public JsonTypeEnum jsonType = JsonTypeEnum.JSON;
    /** The account the call is made for; "DEFAULT" is the signed-in one. */
    public String userInfo = "DEFAULT";
    public int bizId;
    public String pageUrl;
    public String pageName;
    public String pTraceId;
    public Object reqContext;
}
