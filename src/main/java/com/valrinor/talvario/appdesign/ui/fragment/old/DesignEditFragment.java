/*
 * Shows a popup-style metadata edit view for a Design and forwards the view's callbacks to an
 * AppDesignEditPresenter. The Design travels as a JSON string argument written by createInstance
 * and is parsed in onActivityCreated. The presenter and the view's handler are also set there, so
 * every callback relies on that step having run first. Display data and hashtags come from
 * DesignHandler's conversion of the same Design.
 */
package com.valrinor.talvario.appdesign.ui.fragment.old;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.valrinor.common.base.BasePopupStyleFragment;
import com.valrinor.common.base.Design;
import com.valrinor.common.data.DataAPI;
import com.valrinor.common.system.BackHandler;
import com.valrinor.common.utils.JsonTools;
import com.valrinor.nativedata.HashTagData;
import com.valrinor.sdk.window.SystemMenu;
import com.valrinor.talvario.appdesign.model.contact.DesignEditModel;
import com.valrinor.talvario.appdesign.presenter.AppDesignEditPresenter;
import com.valrinor.talvario.appdesign.utils.DesignHandler;
import com.valrinor.talvario.designing.hashtag.HashTagSocialItem;
import com.valrinor.talvario.document.views.HSDocumentDisplayItem;
import com.valrinor.talvario.document.views.edit.DocumentMetaEditView;
import com.valrinor.talvario.document.views.edit.IDocumentMetaEditHandler;

import java.util.ArrayList;
import java.util.List;

public class DesignEditFragment extends BasePopupStyleFragment implements IDocumentMetaEditHandler {
    /**
     * Created in the constructor, before the arguments are read, and given its handler only in
     * onActivityCreated.
     */
    public DocumentMetaEditView mContentView;

    public DesignEditModel.Presenter presenter;
    public Design mDesign;

    /**
     * Stores the JSON under the "json" key that onActivityCreated reads back.
     */
    public static DesignEditFragment createInstance(String data) {
        DesignEditFragment f = new DesignEditFragment();
        Bundle bundle = new Bundle();
        bundle.putString("json", data);
        f.setArguments(bundle);
        return f;
    }

    public DesignEditFragment() {
        mContentView = new DocumentMetaEditView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If the fragment was not built through createInstance, getArguments() returns null and
        // this call throws.
        String json = getArguments().getString("json");
        mDesign = (Design) JsonTools.toObj(json, Design.class);

        mContentView.setViewHandler(this);
        presenter = new AppDesignEditPresenter(getActivity(), mDesign);
    }

    @Override
    public void fillContentView(RelativeLayout layout) {
        layout.addView(mContentView.createView(getActivity(), layout, isRoundBorder()));
    }

    @Override
    public HSDocumentDisplayItem getDocumentData() {
        return DesignHandler.getDesign(mDesign);
    }

    @Override
    public void dismissDocumentEditPage(View view, boolean b) {
        BackHandler.backPress(getAc());
    }

    @Override
    public void onClickSaveMetaData(View view, String s, String s1, boolean b, Runnable runnable, List<Integer> list, boolean b1, ArrayList<HashTagSocialItem> arrayList) {
        mContentView.hideLoading();
        // The presenter takes privacy first, so b and b1 swap places relative to the callback's
        // order.
        presenter.modifyDesign(b, s, s1, b1, list, getHashTags(arrayList));
    }

    @Override
    public void documentRedesign(View view) {
        SystemMenu.Instance().show(view, mDesign);
    }

    @Override
    public void documentDuplicate(View view, Runnable runnable) {
        // The view's own loading indicator is hidden first because the presenter shows its own
        // dialog.
        mContentView.hideLoading();
        presenter.copyDesign();

    }

    @Override
    public void documentDelete(View view, Runnable runnable) {
        presenter.deleteDesign();
    }

    @Override
    public HashTagData[] getHashTags() {
        // The tags are read back from the Design through the converted display item, not from any
        // edits in progress.
        return DesignHandler.getDesign(mDesign).getHashTags();
    }

    @Override
    public boolean needHidePublic() {
        // A design that has a contest gets the public option hidden.
        return mDesign.hasContest;
    }

    /**
     * Returns null when DataAPI.isEmpty reports the list empty. Otherwise it returns each item's
     * raw data in list order.
     */
    public final HashTagData[] getHashTags(ArrayList<HashTagSocialItem> list) {
        if (DataAPI.isEmpty(list)) return null;
        HashTagData[] nativeDatas = new HashTagData[list.size()];
        for (int i = 0; i < list.size(); i++) {
            nativeDatas[i] = list.get(i).getRawData();
        }
        return nativeDatas;
    }
}
