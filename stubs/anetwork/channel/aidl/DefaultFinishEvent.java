/** Stand-in for the network SDK's DefaultFinishEvent: the end of a send, with its HTTP code (negative for a failure before any answer). */
package anetwork.channel.aidl;

import anetwork.channel.NetworkEvent;

public class DefaultFinishEvent implements NetworkEvent.FinishEvent {

    private final int code;
    private final String desc;

    public DefaultFinishEvent(int code) {
        this(code, null);
    }

    public DefaultFinishEvent(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    @Override
    public int getHttpCode() {
        return code;
    }

    @Override
    public String getDesc() {
        return desc;
    }
}
