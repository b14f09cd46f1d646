/**
 * Stand-in for the video player SDK's DWBackCover: the cover shown after the video, with its bean
 * set through the one-letter name the program calls.
 */
package com.taobao.avplayer.interactivelifecycle.backcover.model;

public class DWBackCover {
    private DWBackCoverBean bean;

    /** Sets the cover's bean. */
    public void c(DWBackCoverBean bean) {
        this.bean = bean;
    }

    public DWBackCoverBean getBean() {
        return bean;
    }
}
