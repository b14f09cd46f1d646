/** Stand-in for the LinkedIn SDK's Scope: the permissions a LinkedIn login asks for. */
package com.linkedin.platform.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Scope {
    /**
     * Permissions are plain strings here; LinkedIn's Scope holds LIPermission constants, and its
     * build takes those.
     */
    public static final String R_BASICPROFILE = "r_basicprofile";
    public static final String R_EMAILADDRESS = "r_emailaddress";
    public static final String W_SHARE = "w_share";

    private final List<String> permissions;

    private Scope(List<String> permissions) {
        this.permissions = permissions;
    }

    public static Scope build(String... permissions) {
        return new Scope(Collections.unmodifiableList(Arrays.asList(permissions)));
    }

    @Override
    public String toString() {
        return android.text.TextUtils.join(" ", permissions);
    }
}
