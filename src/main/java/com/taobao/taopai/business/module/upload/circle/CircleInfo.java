/*
 * Serializable holder for one group's id, name and article count, typed "group" by default.
 */
package com.taobao.taopai.business.module.upload.circle;

import java.io.Serializable;

public class CircleInfo implements Serializable{
    public String type = "group";
    public String groupId;
    public String groupName;
    public String totalArticlNum;
}
