/*
 * Callback for a city picker: a chosen city with its position, a cancel, or a dismissal.
 */
package com.alibaba.triver.basic.city.adapter;

import com.alibaba.triver.basic.city.model.TRCity;

public interface TRCTOnPickListener {

    void onPick(int position, TRCity trccCity );

    void onCancel();

    void onDismiss();
}
