/*
 * Saves a designer's shared items as a list on the server, then saves the share's password info
 * against the id the server returns. saveShareList filters the items, sends the first request, and
 * chains saveTaoPassword from its success handler. The result of that second request decides which
 * of the caller's callbacks fires. Reported outcomes also commit a success or failure alarm to
 * AppMonitor.
 */
package com.talvario.designergroupshare.sharelist.util;

import android.text.TextUtils;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.talvario.designergroupshare.interfaces.ISaveTaoPasswordCallBack;
import com.talvario.designergroupshare.interfaces.IShareListSaveCallBack;
import com.talvario.designergroupshare.sharelist.bean.SaveShareListRequest;
import com.talvario.designergroupshare.sharelist.bean.SaveShareListResponse;
import com.talvario.designergroupshare.sharelist.bean.SaveTaoPasswordRequest;
import com.talvario.designergroupshare.sharelist.bean.SaveTaoPasswordResponse;
import com.talvario.log.DesignerLog;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.panel.share.ItemInfoBean;
import com.talvario.panel.share.TaoPasswordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存创建以及保存好单
 */
public class ShareListUtil {


    /**
     * 保存好单
     *
     * @param content  好单相关的源信息
     * @param callBack 保存好单的回调接口
     */
    public static void saveShareList(final DesignerShareContent content, final IShareListSaveCallBack callBack) {
        // With no item list, or when the content is marked as from origin, nothing is sent and no
        // callback fires.
        if (null == content.getItemInfos() || content.isFromOrigin()) {
            return;
        }

        // Example of the title rule below: a 20-character title is cut to its first 15 characters,
        // while a title of 15 characters or fewer is used as it is.
        SaveShareListRequest param = new SaveShareListRequest();
        //标题，最多取前15个字
        param.name = content.getTitle().length() > 15 ? content.getTitle().substring(0, 15) : content.getTitle();
        //描述
        param.desc = content.getText();
        //好单封面
        param.pictorialUrl = content.getImageUrl();
        //分享时 kind值为1
        param.kind = 1;

        // Keeps only non-null items with a non-zero itemId, in their original order.
        List<ItemInfoBean> infos = new ArrayList<>();
        if (content.getItemInfos() != null && !content.getItemInfos().isEmpty()) {
            for (int i = 0; i < content.getItemInfos().size(); i++) {
                if (content.getItemInfos().get(i) != null && content.getItemInfos().get(i).itemId != 0L) {
                    infos.add(content.getItemInfos().get(i));
                }
            }
        }

        // If filtering leaves no items, the request is skipped and the caller gets no callback.
        int size = infos.size();
        if (size <= 0) {
            return;
        }
        //商品列表
        param.itemInfos = infos;
        //设计家设计师分享商品的场景为itemPromote
        param.scene = "itemPromote";

        TalvarioMtopfit.sendRequest(param, new IRequestCallback<SaveShareListResponse>() {
            @Override
            public void onSuccess(SaveShareListResponse responses) {
                DesignerLog.info("ShareList", "save shareList succeed!");
                if (responses != null) {
                    SaveShareListResponse.SaveData data = responses.data;
                    //data中的id用于创建好单套口令使用
                    if (null != data) {
                        // The list is reported as saved only when the password request succeeds.
                        // saveTaoPassword's success path calls onSaveTaoPasswordFailed, which maps
                        // here to onShareListSaveSucceed, and its error path maps to
                        // onShareListSaveFailed.
                        saveTaoPassword(data.id, content.getTaoPasswordInfo(), new ISaveTaoPasswordCallBack() {
                            @Override
                            public void onSaveTaoPasswordSucceed() {
                                if (null != callBack) {
                                    callBack.onShareListSaveFailed();
                                }
                                AppMonitor.Alarm.commitFail("Page_Recommend",
                                        "single_item_save", "0", "single recommend save error");
                            }

                            @Override
                            public void onSaveTaoPasswordFailed() {
                                if (null != callBack) {
                                    callBack.onShareListSaveSucceed(responses);
                                }
                                AppMonitor.Alarm.commitSuccess("Page_Recommend",
                                        "single_item_save");
                            }
                        });
                        // Returning here keeps the failure report below from firing. If
                        // saveTaoPassword rejects the id or the password info, the caller hears
                        // nothing at all.
                        return;
                    }
                }

                // Reached when the response or its data is null, which is handled the same way as
                // a request error.
                DesignerLog.info("ShareList", "save shareList failed, the response is null");
                if (null != callBack) {
                    callBack.onShareListSaveFailed();
                }
                AppMonitor.Alarm.commitFail("Page_Recommend",
                        "single_item_save", "0", "single recommend save error");
            }

            @Override
            public void onError(Throwable response) {
                // A request error reports failure to the caller and commits the same failure alarm
                // as a missing response.
                DesignerLog.info("ShareList", "save shareList failed, the msg: " + response.getMessage());
                if (null != callBack) {
                    callBack.onShareListSaveFailed();
                }
                AppMonitor.Alarm.commitFail("Page_Recommend",
                        "single_item_save", "0", "single recommend save error");
            }
        });
    }


    /**
     * 保存好单套口令
     */
    public static void saveTaoPassword(String id, TaoPasswordInfo taoPasswordInfo, final ISaveTaoPasswordCallBack callBack) {
        // An empty id or null password info ends here with only an error log. The callback is
        // never invoked, so a caller waiting on it gets no answer.
        if (TextUtils.isEmpty(id) || null == taoPasswordInfo) {
            DesignerLog.error("ShareList", "in do doSaveTaoPassword, the id or taoPasswordInfo is null!");
            return;
        }

        SaveTaoPasswordRequest param = new SaveTaoPasswordRequest();
        //id来源于好单接口返回的data
        param.recId = id;
        param.transResult = taoPasswordInfo;

        // A successful response calls onSaveTaoPasswordFailed, and an error calls
        // onSaveTaoPasswordSucceed. The response body is not inspected, and saveShareList's
        // handlers rely on this mapping, so changing one side means changing the other.
        TalvarioMtopfit.sendRequest(param, new IRequestCallback<SaveTaoPasswordResponse>() {
            @Override
            public void onSuccess(SaveTaoPasswordResponse response) {
                DesignerLog.info("ShareList", "save taoPassword succeed!");
                if (null != callBack) {
                    callBack.onSaveTaoPasswordFailed();
                }
            }

            @Override
            public void onError(Throwable response) {
                DesignerLog.info("ShareList", "save taoPassword failed, the error is: " + response.getMessage());
                if (null != callBack) {
                    callBack.onSaveTaoPasswordSucceed();
                }
            }
        });
    }

}
