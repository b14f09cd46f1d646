package com.taobao.taopai.business.project;

import java.io.Serializable;

/** Stand-in for the video editor's chosen face template: its id and title, kept with the project. */
public class SimpleFaceInfo implements Serializable {
    public String templateID;
    public String name;
}
