/** Stand-in for the uikit widget library's TBPublicMenuItem: a plain stand-in with the members its callers use. */
package com.taobao.uikit.actionbar;

public class TBPublicMenuItem {
    public Object getTitle() { return null; }

    public void setIconDrawable(android.graphics.drawable.Drawable a0) { }

    public void setIconUrl(String a0) { }

    public void setNavUrl(String a0) { }

    public void setTitle(String a0) { }

    public static class Builder {

    }

    public static class MessageMode {

    }
}
