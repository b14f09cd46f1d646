/*
 * Runs one QQ share as a headless fragment added to the host activity. start replaces any earlier
 * instance and injects the ShareTransaction. onAttach reports the start and launches either the
 * clipboard path or the SDK path. The fragment removes itself when the SDK calls back or the host
 * stops, and onDetach then reports the sharing state and drops the transaction, so each instance
 * serves a single share.
 */
package com.talvario.designergroupshare.channels.impl.qq;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designergroupshare.channels.ShareStateDispatcher;
import com.talvario.designergroupshare.channels.data.ShareTransaction;
import com.talvario.designergroupshare.utils.DesignerShareUtils;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.utils.UserInterfaceHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QQShareTransactionFragment extends Fragment {
    private ShareTransaction shareTransaction;

    public static void start(FragmentActivity activity, ShareTransaction shareTransaction) {
        // Removing a leftover instance in the same transaction keeps at most one share fragment
        // under this tag.
        Fragment foundFragment = activity.getSupportFragmentManager().findFragmentByTag("QQShareTransactionFragment");
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (foundFragment != null) {
            transaction.remove(foundFragment);
        }
        QQShareTransactionFragment shareTransactionFragment = new QQShareTransactionFragment();
        // The transaction is set as a plain field rather than as arguments, so a fragment
        // re-created by the fragment manager arrives with a null transaction, which onAttach
        // handles.
        shareTransactionFragment.shareTransaction = shareTransaction;
        transaction.add(shareTransactionFragment, "QQShareTransactionFragment").commitAllowingStateLoss();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Without a transaction there is nothing to share, so the fragment removes itself right
        // away.
        if (shareTransaction == null) {
            detachSelf();
            return;
        }
        ShareStateDispatcher.dispatchStart(shareTransaction);
        startShare();
    }

    @Override
    public void onDetach() {
        ShareStateDispatcher.dispatchSharing(shareTransaction);
        shareTransaction = null;
        super.onDetach();
    }

    @Override
    public void onStop() {
        // Stopping the host, for example when QQ comes to the foreground, ends the transaction.
        super.onStop();
        detachSelf();
    }

    private void detachSelf() {
        FragmentActivity activity = getActivity();
        // Several callbacks can call this, and the tag lookup means removal is only requested
        // while the manager still holds a fragment under this tag.
        if (activity != null && activity.getSupportFragmentManager().findFragmentByTag(getTag()) != null) {
            activity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    private void startShare() {
        DesignerShareContent shareContent = shareTransaction.getContent();
        // The password path copies the text, shows a long toast and only opens QQ. If no password
        // info is present, nothing happens until the host stops.
        if (shareContent.isTaoPasswordShare()) {
            if (shareContent.getTaoPasswordInfo() != null) {
                UserInterfaceHelper.copyToClipboard(shareContent.getTaoPasswordInfo().content, AppGlobals.getApplication());
                Toast.makeText(AppGlobals.getApplication(), "淘口令复制成功", Toast.LENGTH_LONG).show();
                if (getContext() != null) {
                    DesignerShareUtils.openPackage(getContext(), "com.tencent.mobileqq");
                }
            }
        } else {
            Bundle params = buildShareParams(shareContent);
            doApiShare(params);
        }
    }

    private void doApiShare(Bundle params) {
        if (getActivity() != null) {
            Tencent tencent = QQShareHandler.getInstance().getTencentApi();
            // Every outcome, whether complete, error or cancel, ends the same way: the fragment
            // removes itself, which triggers the sharing dispatch in onDetach.
            tencent.shareToQQ(getActivity(), params, new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    detachSelf();
                }

                @Override
                public void onError(UiError uiError) {
                    detachSelf();
                }

                @Override
                public void onCancel() {
                    detachSelf();
                }
            });
        } else {
            detachSelf();
        }
    }

    static Bundle buildShareParams(DesignerShareContent shareContent) {
        Bundle params = new Bundle();
        // The request type is fixed at 1. The link, title, text and image URL go under targetUrl,
        // title, summary and imageUrl.
        params.putInt("req_type", 1);
        params.putString("targetUrl", shareContent.getLink());
        params.putString("title", shareContent.getTitle());
        params.putString("summary", shareContent.getText());
        params.putString("imageUrl", shareContent.getImageUrl());
        return params;
    }
}
