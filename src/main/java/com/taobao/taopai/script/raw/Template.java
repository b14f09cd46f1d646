/*
 * Holds one video URL; clone returns a new Template that shares the same string.
 */
package com.taobao.taopai.script.raw;

import java.io.Serializable;

public class Template implements Serializable, Cloneable {
    public String videoUrl;

    @Override
    public Object clone() {
        Template template = new Template();
        template.videoUrl = this.videoUrl;
        return template;
    }
}
