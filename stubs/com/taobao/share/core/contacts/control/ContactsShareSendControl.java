/** Stand-in for the share SDK's ContactsShareSendControl: a plain stand-in with the members its callers use. */
package com.taobao.share.core.contacts.control;

public class ContactsShareSendControl extends android.widget.FrameLayout {
    public ContactsShareSendControl(android.content.Context context) {
        super(context);
    }

    public ContactsShareSendControl(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactsShareSendControl(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void closeConvenientPop() { }

    public void destory() { }

    public boolean getFloatMode() { return false; }

    public void setHandleDataInfo(Object a0) { }

    public void setOnItemActionListener(Object a0) { }

    public void switchEditMode(boolean a0) { }

    public static class FloatMode {

    }

    public static class OnItemActionListener {

    }

    public static class swipeDetector {

    }
}
