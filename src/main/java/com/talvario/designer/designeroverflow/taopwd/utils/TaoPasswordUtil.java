/*
 * Sends the three request beans through TalvarioMtopfit and turns each asynchronous reply into a
 * call on the matching callback interface, and offers a local URL check. Each send method builds
 * its request, hands it over with an anonymous IRequestCallback, and reports a null or unusable
 * reply as onError rather than as a success. Decrypt and judge receive typed beans, while link
 * parsing takes the raw response and digs the item object out of its JSON itself.
 */
package com.talvario.designer.designeroverflow.taopwd.utils;

import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import com.talvario.designer.designeroverflow.taopwd.beans.DescryptPwdResponse;
import com.talvario.designer.designeroverflow.taopwd.beans.JudgePwdResponse;
import com.talvario.designer.designeroverflow.taopwd.beans.LinkParseResponse;
import com.talvario.designer.designeroverflow.taopwd.interfaces.IDecryptCallBack;
import com.talvario.designer.designeroverflow.taopwd.interfaces.IJudgeTaoPwdCallBack;
import com.talvario.designer.designeroverflow.taopwd.interfaces.ILinkParseCallBack;
import com.talvario.designer.designeroverflow.taopwd.requests.DecryptTaoPasswordRequest;
import com.talvario.designer.designeroverflow.taopwd.requests.JudgeTaoPasswordRequest;
import com.talvario.designer.designeroverflow.taopwd.requests.LinkParseRequest;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;

/**
 * Static wrappers around TalvarioMtopfit; a null callback is allowed, and results are then
 * dropped.
 */
public class TaoPasswordUtil {
    /**
     * Delivers the whole decrypt bean; a null bean becomes an error string, so onSuccess never
     * sees null.
     */
    public static void decryptPassword(String passwordContent, final IDecryptCallBack callback) {
        DecryptTaoPasswordRequest request = new DecryptTaoPasswordRequest(passwordContent);
        TalvarioMtopfit.sendRequest(request, new IRequestCallback<DescryptPwdResponse>() {
            @Override
            public void onError(Throwable error) {
                // Only this error path logs the stack trace; the judge and link-parse paths pass
                // the message on silently.
                error.printStackTrace();
                if (callback != null) {
                    // getMessage may be null, so callers can receive a null errorMsg.
                    callback.onError(error.getMessage());
                }
            }

            @Override
            public void onSuccess(DescryptPwdResponse descryptPwdResponse) {
                // Returning early keeps a null callback from being touched; the reply is simply
                // dropped.
                if (callback == null) {
                    return;
                }
                if (descryptPwdResponse == null) {
                    callback.onError("the descrypt password response is null");
                } else {
                    callback.onSuccess(descryptPwdResponse);
                }
            }
        });
    }

    /**
     * Unlike decrypt, success hands the caller just the bean's result flag, not the bean itself.
     */
    public static void judgePassword(String passwordContent, final IJudgeTaoPwdCallBack callback) {
        JudgeTaoPasswordRequest request = new JudgeTaoPasswordRequest(passwordContent);
        TalvarioMtopfit.sendRequest(request, new IRequestCallback<JudgePwdResponse>() {
            @Override
            public void onError(Throwable error) {
                if (callback != null) {
                    callback.onError(error.getMessage());
                }
            }

            @Override
            public void onSuccess(JudgePwdResponse judgePwdResponse) {
                if (callback == null) {
                    return;
                }
                if (judgePwdResponse == null) {
                    callback.onError("the judge password response is null");
                } else {
                    // Reached only for a non-null bean, so the callback always gets a concrete
                    // true or false here.
                    callback.onSuccess(judgePwdResponse.result);
                }
            }
        });
    }

    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            if (URLUtil.isValidUrl(url)
                    && Patterns.WEB_URL.matcher(url).matches()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**调用parselink接口*/
    public static void parseLink(String link, final ILinkParseCallBack callback) {
        // The link is set after construction because LinkParseRequest takes no constructor
        // argument.
        LinkParseRequest request = new LinkParseRequest();
        request.link = link;
        // The raw send skips typed mapping, so the response JSON must be unwrapped by hand below.
        TalvarioMtopfit.sendRawRequest(request, new IRequestCallback<IMtopResponse>() {
            @Override
            public void onError(Throwable error) {
                if (callback != null) {
                    callback.onError(error.getMessage());
                }
            }

            @Override
            public void onSuccess(IMtopResponse linkParseResponse) {
                if (callback == null) {
                    return;
                }
                // A reply is rejected before parsing if it is null, not marked as an API success,
                // or has no data object.
                if (linkParseResponse == null || !linkParseResponse.isApiSuccess() || linkParseResponse.getData() == null) {
                    callback.onError("the linkParseResponse is not valid");
                } else {
                    try {
                        // The payload sits one level down under "data". If that key is missing,
                        // getJSONObject yields null, the toJavaObject call throws, and the catch
                        // below reports it as a parse failure.
                        LinkParseResponse linkParseResponse1 = linkParseResponse.getData().getJSONObject("data").toJavaObject(LinkParseResponse.class);
                        // The bean is only used to validate: both a non-empty itemId and a
                        // selectionItemResp object are required.
                        if (!TextUtils.isEmpty(linkParseResponse1.itemId)
                                && linkParseResponse1.selectionItemResp != null) {
                            // On success the caller gets the raw selectionItemResp JSON object
                            // re-read from the response, not the mapped bean.
                            callback.onSuccess(linkParseResponse.getData().getJSONObject("data").getJSONObject("selectionItemResp"));
                        } else {
                            callback.onError("parse failed, itemId or itemInfo is null!");
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        callback.onError("parse response failed: " + e.getMessage());
                    }

                }

            }
        });
    }
}
