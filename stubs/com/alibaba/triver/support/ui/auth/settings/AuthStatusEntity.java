package com.alibaba.triver.support.ui.auth.settings;

import java.util.List;

/**
 * Stand-in for the mini-app container's authorization entry of an app: its kind (device
 * permission, user info or subscription), scope, shown name, tip label, whether it is granted,
 * and its sub-entries.
 */
public class AuthStatusEntity {

    public enum AuthType {
        Device, UserInfo, Subscribe
    }

    private AuthType authType;
    private String scope;
    private String displayName;
    private String tipLabel;
    private boolean granted;
    private List<AuthStatusEntity> subItems;

    public AuthType getAuthType() {
        return authType;
    }

    public void setAuthType(AuthType authType) {
        this.authType = authType;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getTipLabel() {
        return tipLabel;
    }

    public void setTipLabel(String tipLabel) {
        this.tipLabel = tipLabel;
    }

    public boolean isGranted() {
        return granted;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
    }

    public List<AuthStatusEntity> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<AuthStatusEntity> subItems) {
        this.subItems = subItems;
    }

    /** Whether the user changed the entry since it was loaded. */
    private boolean modified;

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }
}
