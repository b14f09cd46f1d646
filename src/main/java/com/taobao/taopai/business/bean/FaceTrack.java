/*
 * Untimed track identified by tid and name whose type is "face".
 */
package com.taobao.taopai.business.bean;

public class FaceTrack implements Track {
    public String tid;

    public String name;

    @Override
    public String type() {
        return "face";
    }
}
