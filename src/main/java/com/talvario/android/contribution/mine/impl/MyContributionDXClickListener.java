/*
 * Dispatches clicks from DinamicX cards in the user's contribution list. The first click argument
 * names the action, and the second carries the card's JSON or the reason text. Preview, edit and
 * delete log a tracking event before acting. Edit and delete reach back to the list through the
 * LayoutContainerHost: edit asks it to refresh once the editor reports a change, and delete
 * removes the clicked card's model from its layout container. Clicks with fewer than two arguments
 * or an unknown action name are ignored.
 */
package com.talvario.android.contribution.mine.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.DesignerContribution;
import com.talvario.android.contribution.mine.helper.MyContributionUtHelper;
import com.talvario.android.contribution.mine.model.request.MyContributionDeleteRequest;
import com.talvario.android.contribution.mine.widget.MyContributionRefuseReasonDialog;
import com.talvario.android.contribution.preview.ContributionPreviewer;
import com.talvario.android.contribution.ui.ContributionConfirmDialog;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.designerdxc.core.click.interfaces.ClickListener;
import com.talvario.network.TalvarioMtopRxfit;
import com.taobao.android.dxcontainer.DXContainerModel;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class MyContributionDXClickListener implements ClickListener {

    /**
     * May be null; every use checks it before calling.
     */
    private final LayoutContainerHost host;

    public MyContributionDXClickListener(LayoutContainerHost host) {
        this.host = host;
    }

    /**
     * Implemented by the screen that owns the list: refresh is called after an edit, and
     * getLayoutContainer supplies the container that delete removes models from.
     */
    public interface LayoutContainerHost {
        void refresh();

        TalvarioLayoutContainer getLayoutContainer();
    }

    @Override
    public void onClick(@NonNull View view, @NonNull Object[] args, @Nullable TalvarioClickData extend) {
        // Action names compare ignoring case; a null first argument does nothing.
        if (args.length > 1) {
            Object actionArg = args[0];
            if (actionArg != null) {
                String action = actionArg.toString();
                if ("contributionPreview".equalsIgnoreCase(action)) {
                    openPreview(view.getContext(), args[1]);
                } else if ("contributionDelete".equalsIgnoreCase(action)) {
                    confirmDelete(view.getContext(), args[1], extend);
                } else if ("contributionEdit".equalsIgnoreCase(action)) {
                    openEdit(view.getContext(), args[1], extend);
                } else if ("showRefuseReason".equalsIgnoreCase(action)) {
                    showRefuseReason(view.getContext(), args[1]);
                }
            }
        }
    }


    private void showRefuseReason(Context context, Object arg1) {
        if (arg1 != null) {
            // Commas in the reason become line breaks, so "a,b" shows as two lines; the dialog is
            // skipped when the text is empty.
            String reasonText = arg1.toString().replaceAll(",", "\n");
            if (!TextUtils.isEmpty(reasonText)) {
                MyContributionRefuseReasonDialog dialog = new MyContributionRefuseReasonDialog(context, reasonText);
                dialog.show();
            }
        }
    }

    private void openEdit(Context context, Object arg1, @Nullable TalvarioClickData extend) {
        // Needs an Activity context to start the editor and a JSONObject card; if either is
        // missing, nothing happens, not even tracking.
        if (context instanceof Activity) {
            if (arg1 instanceof JSONObject) {
                JSONObject container = (JSONObject) arg1;
                MyContributionUtHelper.trackClickEdit(context, container);
                String draftId = container.getString("draftId");
                // The change callback keeps a reference to the host, and the list refreshes when
                // the editor reports a change.
                DesignerContribution.start((Activity) context, draftId, new DesignerContribution.ContributionChangeListener() {
                    @Override
                    public void onContributionChanged() {
                        if (host != null) {
                            host.refresh();
                        }
                    }
                });
            }
        }
    }

    private void confirmDelete(Context context, Object arg1, @Nullable TalvarioClickData extend) {
        // Tracking runs when the dialog opens, even if the user then backs out.
        if (arg1 instanceof JSONObject) {
            MyContributionUtHelper.trackClickDelete(context, (JSONObject) arg1);
        }
        ContributionConfirmDialog.Builder builder = new ContributionConfirmDialog.Builder(context);
        builder.setTitle("删除作品");
        builder.setMessage("作品删除后不可恢复，是否确定删除该作品？");
        // The delete action is bound to the button set through setCancelButton, which carries the
        // confirm-delete label; the button set through setConfirmButton carries the cancel label
        // and no listener.
        builder.setCancelButton("确定删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arg1 instanceof JSONObject) {
                    deleteContribution((JSONObject) arg1);
                }
                // The card is removed locally at once, whether or not the argument is JSON and
                // without waiting for the server request, so a failed delete is only logged while
                // the card is already gone.
                removeDataModel(extend);
            }
        });
        builder.setConfirmButton("取消", null);
        builder.build().show();
    }

    private void deleteContribution(JSONObject arg1) {
        String draftId = arg1.getString("draftId");
        // No request is sent for a missing or empty draftId, but the caller still removes the
        // card.
        if (!TextUtils.isEmpty(draftId)) {
            MyContributionDeleteRequest request = new MyContributionDeleteRequest(draftId);
            // ignoreElements discards the response bodies, so only completion or error is
            // observed; errors are printed, not shown to the user.
            TalvarioMtopRxfit.requestResponses(request).ignoreElements().subscribe(new CompletableObserver() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }
            });
        }
    }

    private void removeDataModel(TalvarioClickData extend) {
        if (host != null) {
            TalvarioLayoutContainer container = host.getLayoutContainer();
            // Needs both the host's container and the click's model; if either is missing, the
            // card stays on screen.
            if (container != null && extend != null) {
                DXContainerModel model = extend.getModel();
                if (model != null)
                    container.removeModel(model);
            }
        }
    }

    private void openPreview(Context context, Object arg1) {
        // Preview needs an Activity, a JSONObject card and a sampleInfo object; the sample id read
        // from it may still be null and is passed on as is.
        if (context instanceof Activity) {
            if (arg1 instanceof JSONObject) {
                JSONObject container = (JSONObject) arg1;
                MyContributionUtHelper.trackClickPreview(context, container);
                JSONObject sampleInfo = container.getJSONObject("sampleInfo");
                if (sampleInfo != null) {
                    String sampleId = sampleInfo.getString("id");
                    ContributionPreviewer.startSamplePreview((Activity) context, sampleId);
                }
            }
        }
    }
}
