/*
 * Base for presenters that keeps the view and the activity handed in through the two setters, and
 * takes tagged results through the Changeable callback; onStart does nothing here.
 */
package com.valrinor.talvario.helpers.presenter;

import android.app.Activity;

import com.evrinex.valrinor.interfaces.Changeable;
import com.valrinor.talvario.helpers.Iview.IBaseView;

public class BasePresenter implements Changeable {
    public IBaseView mView;
    public Activity mActivity;
    public void setHandler(IBaseView view){
        mView=view;
    }
    public void setActivity(Activity activity){
        mActivity=activity;
    }

    @Override
    public void setResult(Object res, String tag) {
        if("get_inviteInfoByUserAdaId".equals(tag)){

        }
    }

    public void onStart() {
    }
}
