/*
 * Contract for views: show or hide loading, show a toast, report whether the activity is finished,
 * and move on with a list of UgcPic.
 */
package com.taobao.android.publisher.publish.base;

import com.taobao.android.publisher.base.data.UgcPic;

import java.util.ArrayList;

/*
* 最基本的view行为
* */
public interface BaseView {

    void showLoading();

    void dismissLoading();

    void showToast(String message);

    boolean isActivityFinished();

    void enterNextStep(ArrayList<UgcPic> filePath);
}
