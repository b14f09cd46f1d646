/*
 * Bundles one pop's CustomPopEntry with the IPopDialogShow that renders it and the callback that
 * receives its events, which together with an Activity are the arguments show takes.
 */
package com.talvario.android.designerbusiness.popresource.entry;

import com.talvario.android.designerbusiness.popresource.interfaces.IPopDialogShow;
import com.talvario.android.designerbusiness.popresource.interfaces.OpPopDialogCallback;

public class PopDialogEntry {

    public CustomPopEntry popEntry;

    public IPopDialogShow show;

    public OpPopDialogCallback callback;
}
