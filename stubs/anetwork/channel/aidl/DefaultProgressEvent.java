/** Stand-in for the network SDK's DefaultProgressEvent: one received chunk of an answer. */
package anetwork.channel.aidl;

import anetwork.channel.NetworkEvent;

public class DefaultProgressEvent implements NetworkEvent.ProgressEvent {

    private final int index;
    private final int size;
    private final int total;
    private final byte[] bytedata;

    public DefaultProgressEvent(int index, int size, int total, byte[] bytedata) {
        this.index = index;
        this.size = size;
        this.total = total;
        this.bytedata = bytedata;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public int getTotal() {
        return total;
    }

    @Override
    public byte[] getBytedata() {
        return bytedata;
    }

    @Override
    public String getDesc() {
        return "";
    }
}
