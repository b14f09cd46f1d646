/** Stand-in for the network SDK's NetworkEvent: the events of an asynchronous send (a received chunk, the end). */
package anetwork.channel;

public interface NetworkEvent {

    interface FinishEvent {
        int getHttpCode();

        String getDesc();
    }

    interface ProgressEvent {
        int getIndex();

        int getSize();

        int getTotal();

        byte[] getBytedata();

        String getDesc();
    }
}
