/** Stand-in for the MTOP gateway SDK's MtopCallback: the listener kinds a gateway call reports to (finished). */
package mtopsdk.mtop.common;

public interface MtopCallback {

    interface MtopFinishListener extends MtopListener {
        void onFinished(MtopFinishEvent event, Object context);
    }
}
