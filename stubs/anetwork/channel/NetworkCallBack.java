/** Stand-in for the network SDK's NetworkCallBack: the listeners of an asynchronous send (response code, received data, finish). */
package anetwork.channel;

import java.util.List;
import java.util.Map;

public interface NetworkCallBack {

    interface ResponseCodeListener extends NetworkListener {
        boolean onResponseCode(int code, Map<String, List<String>> header, Object context);
    }

    interface ProgressListener extends NetworkListener {
        void onDataReceived(NetworkEvent.ProgressEvent event, Object context);
    }

    interface FinishListener extends NetworkListener {
        void onFinished(NetworkEvent.FinishEvent event, Object context);
    }
}
