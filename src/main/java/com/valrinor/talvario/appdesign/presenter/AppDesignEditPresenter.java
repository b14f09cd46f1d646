/*
 * Handles editing, copying and deleting a Design through SaveDesignManager, showing a loading
 * dialog while each request runs and hiding it on both success and error. Edits are written onto
 * the shared mDesign object before the request is sent. A successful edit or delete ends in
 * closeEdit. A delete always finishes the activity. An edit posts an UpdateDesignEvent and goes
 * back only when both isChange and isModify are true.
 */
package com.valrinor.talvario.appdesign.presenter;

import androidx.fragment.app.FragmentActivity;

import com.allemex.businessimpl.widget.HSLoadingDialog;
import com.valrinor.common.base.BaseBean;
import com.valrinor.common.base.Design;
import com.valrinor.common.bean.DialogBean;
import com.valrinor.common.event.UpdateDesignEvent;
import com.valrinor.common.system.BackHandler;
import com.valrinor.nativedata.HashTagData;
import com.valrinor.sdk.window.SystemDialog;
import com.valrinor.talvario.appdesign.model.contact.DesignEditModel;
import com.valrinor.talvario.designing.save.SaveDesignManager;
import com.talvario.android.designer.R;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppDesignEditPresenter implements DesignEditModel.Presenter {

    public FragmentActivity mAc;
    public Design mDesign;

    /**
     * Snapshot of the title and description taken at construction; modifyDesign updates mDesign
     * but leaves these fields as they were.
     */
    public String mTitle;
    public String mDes;

    /**
     * Both flags start true and together gate the non-delete branch of closeEdit.
     */
    public boolean isChange = true;
    public boolean isModify = true;

    public AppDesignEditPresenter(FragmentActivity ac, Design d) {
        mAc = ac;
        mDesign = d;

        mTitle = mDesign.getDesignTitle();
        mDes = mDesign.getDesignDes();
    }

    @Override
    public void modifyDesign(boolean isPrivate, String title, String des, boolean hasContest, List<Integer> rawRoomType, HashTagData[] hashTags) {
        isModify = true;
        // The local Design is updated before the request, so it keeps the new values even if the
        // server call fails.
        mDesign.setPrivate(isPrivate);
        mDesign.setDesignTitle(title);
        mDesign.setDesignDes(des);
        mDesign.setDesignTags(hashTags);

        // isModify stays false while the request is pending and after an error; only onSuccess
        // sets it back to true right before closeEdit(false).
        isModify = false;

        HSLoadingDialog.show();
        // Only the id, title, description, visibility and room types are sent. Privacy is mapped
        // to 0 for private and 1 for public, so isPrivate=true sends 0.
        SaveDesignManager.editMeta(mDesign.getDesignId(), title, des, isPrivate ? 0 : 1, rawRoomType,
                new IRequestCallback<IMtopResponse>() {
                    @Override
                    public void onSuccess(IMtopResponse response) {
                        HSLoadingDialog.hide();
                        isModify = true;
                        closeEdit(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        HSLoadingDialog.hide();
                    }
                });
    }

    @Override
    public void copyDesign() {
        HSLoadingDialog.show();
        SaveDesignManager.copyDesign(mDesign.getDesignId(),
                new IRequestCallback<IMtopResponse>() {
                    @Override
                    public void onSuccess(IMtopResponse response) {
                        HSLoadingDialog.hide();
                        // The response data is parsed as a BaseBean, and its id replaces the
                        // design id so mDesign refers to the copy before the activity finishes.
                        BaseBean bean = response.getData().toJavaObject(BaseBean.class);
                        mDesign.setDesignId(bean.getId());
                        mAc.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        HSLoadingDialog.hide();
                    }
                });
    }


    @Override
    public void deleteDesign() {
        // Both flags are forced true before the confirmation dialog is shown.
        isChange = true;
        isModify = true;

        String msg = mAc.getString(R.string.are_you_sure_delete_design);
        String yes = mAc.getString(R.string.yes);
        String no = mAc.getString(R.string.no);

        DialogBean bean = new DialogBean(msg, yes, no);
        // The lambda is the dialog's action; the delete request starts only when that action runs.
        SystemDialog.Instance().showDialog(mAc, bean, () -> {
            HSLoadingDialog.show();
            SaveDesignManager.deleteDesign(mDesign.getDesignId(), new IRequestCallback<IMtopResponse>() {
                @Override
                public void onSuccess(IMtopResponse response) {
                    HSLoadingDialog.hide();
                    isChange = true;
                    // closeEdit(true) finishes the activity directly, so the flags set above do
                    // not decide this path.
                    closeEdit(true);
                }

                @Override
                public void onError(Throwable e) {
                    HSLoadingDialog.hide();
                }
            });
        });

    }

    /**
     * With isDelete the activity is finished. Otherwise the update event and back navigation
     * happen only when both flags are true.
     */
    public final void closeEdit(boolean isDelete) {
        if (isDelete) {
            mAc.finish();
        } else {
            if (isChange && isModify) {
                EventBus.getDefault().post(new UpdateDesignEvent(true));
                BackHandler.backPress(mAc);
            }
        }
    }
}
