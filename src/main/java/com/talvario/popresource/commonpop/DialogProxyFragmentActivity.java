/*
 * Shows a pending dialog in a bare host activity. On creation it reads the static pending pop data
 * and shows it with this activity as host, passing the entry's own callback and no global
 * callback. It finishes at once when nothing is pending, and it clears the static slot in both
 * cases, so each pending entry is used only once.
 */
package com.talvario.popresource.commonpop;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.talvario.popresource.pop.entry.PopData;
import com.talvario.popresource.pop.interfaces.IPopShow;

public class DialogProxyFragmentActivity extends FragmentActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PopData popData = DesignerDialogUtil.pendingPopData;
        IPopShow popShow;
        if (popData != null && (popShow = popData.show) != null) {
            popShow.show(this, popData.data, null, popData.callback);
        } else {
            finish();
        }
        DesignerDialogUtil.pendingPopData = null;
    }
}
