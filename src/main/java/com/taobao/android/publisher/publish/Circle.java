/*
 * Plain circle record whose public fields are filled by JSON parsing or by hand.
 */
package com.taobao.android.publisher.publish;

public class Circle {
    public String groupId;
    public String groupName;
    public String groupLogoImgUrl;
    public String groupDesc;
    public String totalArticlNum;

}
