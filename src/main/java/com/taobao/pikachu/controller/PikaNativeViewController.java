/*
 * Controller for native views that adds nothing to the base; it joins the parent's tree and
 * lifecycle propagation through the base constructor alone.
 */
package com.taobao.pikachu.controller;

import android.app.Activity;
import android.view.View;

import com.taobao.pikachu.nav.PikaNavBean;

public class PikaNativeViewController extends PikaBaseViewController {

    public PikaNativeViewController(PikaBaseViewController parent, Activity activity, PikaNavBean navBean, View view) {
        super(parent, activity, navBean, view);
    }
}
