/*
 * Contract for one share channel: callers can check whether it can handle given content, then ask
 * it to share with an optional listener.
 */
package com.talvario.designergroupshare.channels.interf;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.panel.share.DesignerShareContent;

public interface IShareHandler {

    void share(@NonNull Context context, @NonNull DesignerShareContent content, @Nullable IShareListener listener);

    boolean isAvailable(DesignerShareContent content);
}
