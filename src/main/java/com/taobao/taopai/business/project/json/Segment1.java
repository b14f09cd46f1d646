/*
 * Serializable media segment: file path, timing values, in and out points, and a usage code.
 */
package com.taobao.taopai.business.project.json;

import java.io.Serializable;

public class Segment1 implements Serializable {

    public String path;

    public long startTime;

    public long duration;

    public long inPoint;

    public long outPoint;

    public int usage;
}
