/*
 * Holds three permission name strings as compile-time constants, so code can name these
 * push-related permissions by field rather than by literal.
 */
package com.taobao.ihomed;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.talvario.android.designer.permission.MIPUSH_RECEIVE";
        public static final String C2D_MESSAGE = "com.talvario.android.designer.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.talvario.android.designer.push.permission.MESSAGE";
    }
}
