/*
 * Base dialog fragment that serves as a pop's show handler. show stores the pop data, custom
 * callback and global callback, then adds the fragment under the tag "pop_dialog" when the host is
 * a live FragmentActivity. Its lifecycle hooks report to the global callback, which PopManager
 * uses to move its queue along.
 */
package com.talvario.popresource.pop.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.talvario.popresource.pop.interfaces.ICustomCallback;
import com.talvario.popresource.pop.interfaces.IGloablPopCallback;
import com.talvario.popresource.pop.interfaces.IPopData;
import com.talvario.popresource.pop.interfaces.IPopShow;
import com.talvario.popresource.pop.interfaces.PopShowHelper;

public class BasePopDialogFragment<P extends IPopData, T extends ICustomCallback> extends DialogFragment implements IPopShow {


    public IGloablPopCallback gloablPopCallback;

    public P popData;
    public T customCallback;


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // 通知 Manager 继续调度下一个弹窗
        IGloablPopCallback gloablPopCallback = this.gloablPopCallback;
        if (gloablPopCallback != null) {
            gloablPopCallback.onPopShown(popData);
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IGloablPopCallback gloablPopCallback = this.gloablPopCallback;
        if (gloablPopCallback != null) {
            gloablPopCallback.onPopDismissed(popData);
        }
    }


    @Override
    public void show(final Activity context, IPopData popData, IGloablPopCallback gloablPopCallback, ICustomCallback customCallback) {
        try {
            // Null arguments leave the previously stored values in place.
            if (popData != null) {
                this.popData = (P) popData;
            }
            if (customCallback != null) {
                this.customCallback = (T) customCallback;
            }

            this.gloablPopCallback = gloablPopCallback;

            // A destroyed or finishing host is skipped, and any exception is swallowed, so a show
            // that cannot happen produces neither a dialog nor an error.
            if (context instanceof FragmentActivity && !context.isDestroyed() && !context.isFinishing()) {
                this.show(((FragmentActivity) context).getSupportFragmentManager(), "pop_dialog");
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void update(IPopData data) {
        PopShowHelper.bindShow(this, data);
    }


}
