/** Stand-in for the network SDK's Request: an HTTP request to send (URL, method, headers, parameters, timeouts). */
package anetwork.channel;

import java.util.List;
import java.util.Map;

public interface Request {

    String getUrlString();

    String getMethod();

    void setMethod(String method);

    void addHeader(String name, String value);

    Map<String, String> getHeaders();

    List<Param> getParams();

    void setParams(List<Param> params);

    byte[] getBody();

    void setBody(byte[] body);

    int getConnectTimeout();

    void setConnectTimeout(int timeout);

    int getReadTimeout();

    void setReadTimeout(int timeout);

    boolean getFollowRedirects();

    void setFollowRedirects(boolean follow);

    void setBizId(String bizId);

    void setCharset(String charset);

    String getCharset();
}
