/*
 * JSON wrapper whose data list holds the circles; a null list is treated as a load failure.
 */
package com.taobao.android.publisher.publish;

import java.util.List;

public class CircleResponse {
    public List<Circle> data;
}
