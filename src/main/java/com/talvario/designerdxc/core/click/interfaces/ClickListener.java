/*
 * Callback for a component click, receiving the clicked view, the event arguments and optional
 * click data.
 */
package com.talvario.designerdxc.core.click.interfaces;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.designerdxc.core.TalvarioClickData;

public interface ClickListener {

    void onClick(@NonNull View target, @NonNull Object[] args, @Nullable TalvarioClickData data);
}
