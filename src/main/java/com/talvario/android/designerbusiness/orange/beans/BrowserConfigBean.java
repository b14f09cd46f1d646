package com.talvario.android.designerbusiness.orange.beans;

import java.io.Serializable;

/**
 * Browser defaults from the remote config ("browser_config").
 */
public class BrowserConfigBean implements Serializable {

    public boolean defaultDisableRefresh;

    public boolean defaultDisableShare;

    public String defaultShareImageUrl;
}
