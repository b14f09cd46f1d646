/*
 * Callback for key-matched global clicks. Unlike ClickListener, it also receives the layout
 * container the click came from.
 */
package com.talvario.designerdxc.core.click.interfaces;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.TalvarioClickData;

public interface GlobalClickListener {

    void onClick(@NonNull TalvarioLayoutContainer container, @NonNull View target,
           @NonNull Object[] args, @Nullable TalvarioClickData data);

}
