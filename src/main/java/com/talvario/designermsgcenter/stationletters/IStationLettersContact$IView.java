/*
 * View callbacks the presenter calls to redraw one letter or show every letter as read.
 */
package com.talvario.designermsgcenter.stationletters;

import com.talvario.base.IBaseUI;
import com.talvario.designermsgcenter.stationletters.bean.LetterBean;

public interface IStationLettersContact$IView extends IBaseUI {
    void refreshLetter(LetterBean letter);

    void markAllRead();
}
