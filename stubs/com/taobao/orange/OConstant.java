/** Stand-in for the remote-config (Orange) SDK's OConstant: the server kinds and update modes an OConfig names. */
package com.taobao.orange;

public class OConstant {

    public enum SERVER {
        TAOBAO,
        YOUKU
    }

    public enum UPDMODE {
        O_XMD,
        O_EVENT,
        O_ALL
    }
}
