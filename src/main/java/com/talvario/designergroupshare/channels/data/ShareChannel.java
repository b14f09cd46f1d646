package com.talvario.designergroupshare.channels.data;

import androidx.annotation.Nullable;

import com.talvario.designergroupshare.channels.interf.IShareHandler;

/**
 * One share channel of the panel: its id, the name and icon shown, and the handler that shares
 * through it.
 */
public class ShareChannel {

    private final String id;
    private final String name;
    private final String icon;
    private final IShareHandler shareHandler;

    public ShareChannel(String id, String name, String icon, IShareHandler shareHandler) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.shareHandler = shareHandler;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Null when the channel was registered without a handler.
     */
    @Nullable
    public IShareHandler getShareHandler() {
        return shareHandler;
    }
}
