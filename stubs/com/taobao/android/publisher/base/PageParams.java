/**
 * Stand-in for the publisher SDK's page parameters: what a publisher screen was opened with
 * (its type; 0 is the plain page).
 */
package com.taobao.android.publisher.base;

import java.io.Serializable;

public class PageParams implements Serializable {
    public int type;
}
