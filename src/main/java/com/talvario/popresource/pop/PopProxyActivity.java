/*
 * Empty host activity for the manager's current pop. On creation it reads the current pop and the
 * global callback from the PopManager singleton and shows the pop inside itself. It finishes at
 * once when there is no current pop, and showNext closes it when the queue runs dry.
 */
package com.talvario.popresource.pop;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.talvario.popresource.pop.entry.PopData;
import com.talvario.popresource.pop.interfaces.IGloablPopCallback;

public class PopProxyActivity extends FragmentActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (PopManager.getInstance().getCurrentPop() != null) {

            PopData popData = PopManager.getInstance().getCurrentPop();

            IGloablPopCallback globalCallback = PopManager.getInstance().getGlobalCallback();

            if (popData != null) {
                if (popData.show != null) {
                    popData.show.show(PopProxyActivity.this, popData.data, globalCallback, popData.callback);
                }
            }
            return;
        }
        finish();

    }
}
