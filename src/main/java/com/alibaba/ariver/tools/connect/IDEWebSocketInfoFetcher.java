/*
 * Builds the WebSocket URL locally from the link group passed in the launch bundle, choosing a
 * secure or plain scheme and host by the useOnlineServer flag, which defaults to true.
 */
package com.alibaba.ariver.tools.connect;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class IDEWebSocketInfoFetcher implements WebSocketInfoFetcher {

    private String linkGroup;
    private boolean useOnlineServer;

    public IDEWebSocketInfoFetcher(Bundle bundle) {
        linkGroup = BundleUtils.getString(bundle, "RVTools_linkGroup");
        useOnlineServer = BundleUtils.getBoolean(bundle, "useOnlineServer", true);
    }

    private String buildWebSocketUrl() {
        // Each ${...} placeholder is replaced by regex; the link group fills both the path segment
        // and the roleId query value, so group abc gives .../group/connect/abc?...&roleId=abc.
        return "${SCHEME}://${HOST}/group/connect/${LINK_GROUP}?scene=devMockTool&roleType=TINYAPP&roleId=${LINK_GROUP}"
                .replaceAll("\\$\\{SCHEME\\}", useOnlineServer ? "wss" : "ws")
                .replaceAll("\\$\\{HOST\\}", useOnlineServer ? "openchannel.example" : "openchannel.stable.example")
                .replaceAll("\\$\\{LINK_GROUP\\}", linkGroup);
    }

    @Override
    public RVToolsWebSocketInfo getWebSocketInfo() {
        // A missing or empty link group yields an empty URL rather than a malformed one.
        if (TextUtils.isEmpty(linkGroup)) {
            RVLogger.e("RVTools_IDEWebSocketInfoFetcher", "empty link group");
            return new RVToolsWebSocketInfo("");
        }
        String webSocketUrl = buildWebSocketUrl();
        return new RVToolsWebSocketInfo(webSocketUrl);
    }
}
