/** Stand-in for the network SDK's Network: sends requests, at once (syncSend) or in the background (asyncSend). */
package anetwork.channel;

import android.os.Handler;

import java.util.concurrent.Future;

public interface Network {

    Response syncSend(Request request, Object context);

    Future<Response> asyncSend(Request request, Object context, Handler handler, NetworkListener listener);
}
