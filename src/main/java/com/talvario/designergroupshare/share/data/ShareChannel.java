/*
 * Describes one share target offered to the user: an id, a display name, an icon string and the
 * handler that performs the share. The handler may be null, as the annotation on getShareHandler
 * allows, so callers check it before calling share.
 */
package com.talvario.designergroupshare.share.data;

import androidx.annotation.Nullable;

import com.talvario.designergroupshare.share.interf.IShareHandler;

public class ShareChannel {

    public String id;
    public String name;
    public String icon;
    public IShareHandler shareHandler;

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

    @Nullable
    public IShareHandler getShareHandler() {
        return shareHandler;
    }
}
