/*
 * Single-method listener through which an IPopDialogDataSource, once given it by setAddListener,
 * hands over PopDialogEntry objects.
 */
package com.talvario.android.designerbusiness.popresource.interfaces;

import com.talvario.android.designerbusiness.popresource.entry.PopDialogEntry;

public interface IPopDialogAdd {

    void addEntry(PopDialogEntry popDialogEntry);
}
