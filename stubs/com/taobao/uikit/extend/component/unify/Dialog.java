/** Stand-in for the uikit widget library's Dialog: a plain stand-in with the members its callers use. */
package com.taobao.uikit.extend.component.unify;

public class Dialog {
    public static class DialogAction {

    }

    public static class TBMaterialDialog {

    }

    public static class Theme {

    }
}
