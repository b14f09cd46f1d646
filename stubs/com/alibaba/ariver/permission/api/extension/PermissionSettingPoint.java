package com.alibaba.ariver.permission.api.extension;

import com.alibaba.ariver.kernel.api.extension.Extension;

/**
 * Stand-in for the mini-app runtime's permission-settings point: the extension that answers an
 * app's settings (registered by name in a manifest).
 */
public interface PermissionSettingPoint extends Extension {
}
