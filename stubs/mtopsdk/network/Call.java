/** Stand-in for the MTOP gateway SDK's network Call: one HTTP exchange of the gateway's pluggable network layer, made by a Call.Factory. */
package mtopsdk.network;

import java.io.IOException;

import mtopsdk.network.domain.Request;
import mtopsdk.network.domain.Response;

public interface Call {

    Request request();

    Response execute() throws IOException;

    void cancel();

    interface Factory {
        Call newCall(Request request);
    }
}
