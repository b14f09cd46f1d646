/**
 * Stand-in for the publisher SDK's PublishConfig: how a publishing run was started (its type; 0
 * is the app's own feed).
 */
package com.taobao.android.publisher.base;

import java.io.Serializable;

public class PublishConfig implements Serializable {
    public int type;
}
