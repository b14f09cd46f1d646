/** Stand-in for the share SDK's TBShareContentContainer: a plain stand-in with the members its callers use. */
package com.taobao.share.globalmodel;

public class TBShareContentContainer {
    private static final TBShareContentContainer INSTANCE = new TBShareContentContainer();

    private boolean panelShowing;

    public static TBShareContentContainer g() { return INSTANCE; }

    public static TBShareContentContainer getInstance() { return INSTANCE; }

    /** Records whether a share panel is showing. */
    public void r(boolean showing) { panelShowing = showing; }

    /** Whether a share panel is showing. */
    public boolean isPanelShowing() { return panelShowing; }

    private TBShareContent content;

    /** Sets the content of the share under way, started from the screen given. */
    public void p(java.lang.ref.WeakReference<android.app.Activity> activity, TBShareContent content) { this.content = content; }

    /** The content of the share under way, or null. */
    public TBShareContent getContent() { return content; }
}
