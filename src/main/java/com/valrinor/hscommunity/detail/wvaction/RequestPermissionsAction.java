/*
 * Handles a WindVane bridge call named "requestPermissions" by parsing a JSON params string,
 * asking Android for the named runtime permission through RxPermissions on the current activity,
 * and reporting the outcome back to the page. A grant answers success with {"result": true}, while
 * an empty permission or a parse failure answers error with {"result": false}. A denial shows a
 * dialog whose buttons either open the app's system settings page or cancel, and both answer a
 * bare error(). The shared INSTANCE has no fields, so each call's state lives only in its own
 * callback context.
 */
package com.valrinor.hscommunity.detail.wvaction;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.allemex.businessimpl.common.js.HSCommonWvPlugin;
import com.talvario.android.designer.R;
import com.talvario.base.utils.ActivityHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestPermissionsAction implements HSCommonWvPlugin.HSPluginAction {

    /**
     * One stateless object serves every call, since all per-call data travels in the method
     * arguments.
     */
    public static RequestPermissionsAction INSTANCE = new RequestPermissionsAction();

    @Override
    public String actionName() {
        // The bridge routes calls to this action by this exact name.
        return "requestPermissions";
    }

    @Override
    public boolean execute(String params, WVCallBackContext wvCallBackContext) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            // optString yields an empty string when the key is absent, so a missing permission
            // takes the same error path as an empty one.
            String permission = jsonObject.optString("permission");
            if (TextUtils.isEmpty(permission)) {
                wvCallBackResult(wvCallBackContext, false);
            } else {
                executePermission(permission, wvCallBackContext);
            }
        } catch (Exception e) {
            // Catches malformed JSON and anything thrown while starting the request, so the page
            // still receives an error answer.
            wvCallBackResult(wvCallBackContext, false);
        }
        // Every path returns true, so the call counts as handled and its real answer always
        // arrives through the callback context.
        return true;
    }

    public void executePermission(String permission, WVCallBackContext wvCallBackContext) {
        // The request binds to whichever activity is current, which must be a FragmentActivity for
        // this cast to hold.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity)ActivityHelper.getCurrentActivity());
        rxPermissions
                .request(permission)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // RxPermissions emits true only when the single requested permission is
                        // granted.
                        if (aBoolean) {
                            if (wvCallBackContext != null) {
                                wvCallBackResult(wvCallBackContext, true);
                            }
                        } else {
                            // On denial the page gets no answer until the user taps one of the two
                            // buttons.
                            AlertDialog.Builder builder = new AlertDialog.Builder(ActivityHelper.getCurrentActivity());
                            builder.setMessage("在设置-应用-AI设计家-权限中开启权限，以正常使用该功能");
                            builder.setPositiveButton(R.string.enable, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The settings button answers error() as the permission is
                                    // still denied at this point.
                                    jumpToSetting();
                                    dialog.dismiss();
                                    if (wvCallBackContext != null) {
                                        wvCallBackContext.error();
                                    }
                                }
                            });
                            builder.setNegativeButton(R.string.cancel_cap, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (wvCallBackContext != null) {
                                        wvCallBackContext.error();
                                    }
                                }
                            });
                            builder.create();
                            builder.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (wvCallBackContext != null) {
                            // A failed request answers error() with no result data, unlike the
                            // false answer built by wvCallBackResult.
                            wvCallBackContext.error();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 前往设置-权限页
     */
    public final void jumpToSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme with this app's package name points the settings screen at this
        // app's details page.
        intent.setData(Uri.fromParts("package", ActivityHelper.getCurrentActivity().getPackageName(), null));
        // The settings screen opens in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityHelper.getCurrentActivity().startActivity(intent);
    }

    public final void wvCallBackResult(WVCallBackContext wvCallBackContext, Boolean params) {
        JSONObject result = new JSONObject();
        try {
            // For a grant this builds {"result": true}, which becomes the data of the success
            // answer.
            result.put("result", params);
            WVResult wvResult = new WVResult("");
            wvResult.setData(result);
            if (params) {
                wvCallBackContext.success(wvResult);
            } else {
                wvCallBackContext.error(wvResult);
            }
        } catch (JSONException e) {
            // If building the JSON fails, the same success or error is still sent, only without
            // the data payload.
            if (params) {
                wvCallBackContext.success();
            } else {
                wvCallBackContext.error();
            }
        }
    }
}
