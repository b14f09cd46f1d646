/*
 * Wraps the list of Circle entries that a response carries in its data field.
 */
package com.taobao.taopai.business.request.circle;

import java.util.List;

public class CircleModel {
    public List<Circle> data;
}
