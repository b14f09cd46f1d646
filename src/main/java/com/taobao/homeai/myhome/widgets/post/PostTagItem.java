/*
 * Plain data holder for one post tag: its id, name, icon and action URL.
 */
package com.taobao.homeai.myhome.widgets.post;

import android.support.annotation.Keep;

import mtopsdk.mtop.domain.IMTOPDataObject;

@Keep
public class PostTagItem implements IMTOPDataObject {
    public String tagId;
    public String tagName;
    public String tagIcon;
    public String actionUrl;
}
