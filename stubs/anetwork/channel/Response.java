/** Stand-in for the network SDK's Response: the outcome of a sent request (status code, headers, body, error text). */
package anetwork.channel;

import java.util.List;
import java.util.Map;

public interface Response {

    int getStatusCode();

    byte[] getBytedata();

    Map<String, List<String>> getConnHeadFields();

    String getDesc();

    Throwable getError();
}
