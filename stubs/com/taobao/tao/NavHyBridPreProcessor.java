/** Stand-in for the host app framework's NavHyBridPreProcessor: a Nav pre-processor for web addresses; here it lets every navigation go on unchanged. */
package com.taobao.tao;

import android.content.Intent;

import com.taobao.android.nav.Nav;

public class NavHyBridPreProcessor implements Nav.NavPreprocessor {
    @Override
    public boolean beforeNavTo(Intent intent) {
        return true;
    }
}
