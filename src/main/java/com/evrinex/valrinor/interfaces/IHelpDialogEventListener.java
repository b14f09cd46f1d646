package com.evrinex.valrinor.interfaces;

/**
 * An activity told when one of the help screens opens over it and when it closes.
 */
public interface IHelpDialogEventListener {

    void helpDialogShowing();

    void helpDialogDismissed();
}
