/*
 * Wraps the network calls a contribution editor needs: loading one contribution, fetching the
 * space tag and style lists, saving a draft, publishing, and validating anchor ids. Each method
 * builds a request object and sends it through ContributionRequestUtil or TalvarioMtopfit. It then
 * maps the raw response onto the caller's IRequestCallback. Space tags and styles are kept in
 * static fields after the first fetch that returns data, so later calls answer at once without a
 * request. When a fetch fails or has no data array, bundled JSON lists are parsed and returned
 * instead, and nothing is cached. Save and publish count a response as successful only when its
 * code field equals SUCCESS, ignoring case, and record a tracking event for each outcome.
 */
package com.talvario.android.contribution.publish.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.talvario.android.contribution.activitysquare.ContributionActivityDetail;
import com.talvario.android.contribution.model.ContributionAnchor;
import com.talvario.android.contribution.model.ContributionBizLimit;
import com.talvario.android.contribution.model.ContributionModel;
import com.talvario.android.contribution.model.ContributionSpaceTag;
import com.talvario.android.contribution.model.ContributionStyle;
import com.talvario.android.contribution.selection.model.request.Contribution2dValidateRequest;
import com.talvario.android.contribution.selection.model.request.Contribution2dValidateResponse;
import com.talvario.android.contribution.utils.ContributionRequestUtil;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.utils.UTUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Exposes only static methods, so the two cache fields below are shared by every caller in the
 * process.
 */
public class ContributionPublishApi {

    /**
     * Bundled fallback for getSpaceTags, a JSON array whose entries each have a code, a level of 2
     * and a name, plus a parentTag object of level 1. The level-1 parents are not listed on their
     * own; each one is repeated inside every child that belongs to it.
     */
    public static final String LOCAL_SPACETAGS = "[{\"code\":\"HUIKE\",\"level\":\"2\",\"name\":\"会客\",\"parentTag\":{\"code\":\"KETING\",\"level\":\"1\",\"name\":\"客厅\"}},{\"code\":\"SHITING\",\"level\":\"2\",\"name\":\"娱乐\",\"parentTag\":{\"code\":\"KETING\",\"level\":\"1\",\"name\":\"客厅\"}},{\"code\":\"WEI_KETING\",\"level\":\"2\",\"name\":\"微场景\",\"parentTag\":{\"code\":\"KETING\",\"level\":\"1\",\"name\":\"客厅\"}},{\"code\":\"JIUCAN\",\"level\":\"2\",\"name\":\"就餐\",\"parentTag\":{\"code\":\"CANTING\",\"level\":\"1\",\"name\":\"餐厅\"}},{\"code\":\"BATAI\",\"level\":\"2\",\"name\":\"吧台\",\"parentTag\":{\"code\":\"CANTING\",\"level\":\"1\",\"name\":\"餐厅\"}},{\"code\":\"WEI_CANTING\",\"level\":\"2\",\"name\":\"微场景\",\"parentTag\":{\"code\":\"CANTING\",\"level\":\"1\",\"name\":\"餐厅\"}},{\"code\":\"XIUXI\",\"level\":\"2\",\"name\":\"睡眠\",\"parentTag\":{\"code\":\"WOSHI\",\"level\":\"1\",\"name\":\"卧室\"}},{\"code\":\"SHUZHUANG\",\"level\":\"2\",\"name\":\"梳妆\",\"parentTag\":{\"code\":\"WOSHI\",\"level\":\"1\",\"name\":\"卧室\"}},{\"code\":\"YIMAOJIAN\",\"level\":\"2\",\"name\":\"衣帽间\",\"parentTag\":{\"code\":\"WOSHI\",\"level\":\"1\",\"name\":\"卧室\"}},{\"code\":\"WEI_WOSHI\",\"level\":\"2\",\"name\":\"微场景\",\"parentTag\":{\"code\":\"WOSHI\",\"level\":\"1\",\"name\":\"卧室\"}},{\"code\":\"XUEXI\",\"level\":\"2\",\"name\":\"工作\",\"parentTag\":{\"code\":\"SHUFANG\",\"level\":\"1\",\"name\":\"书房\"}},{\"code\":\"YUEDU\",\"level\":\"2\",\"name\":\"阅读\",\"parentTag\":{\"code\":\"SHUFANG\",\"level\":\"1\",\"name\":\"书房\"}},{\"code\":\"WEI_SHUFANG\",\"level\":\"2\",\"name\":\"微场景\",\"parentTag\":{\"code\":\"SHUFANG\",\"level\":\"1\",\"name\":\"书房\"}},{\"code\":\"ERTONG_SHUIMIAN\",\"level\":\"2\",\"name\":\"睡眠\",\"parentTag\":{\"code\":\"ERTONGFANG\",\"level\":\"1\",\"name\":\"儿童房\"}},{\"code\":\"ERTONG_XUEXI\",\"level\":\"2\",\"name\":\"学习\",\"parentTag\":{\"code\":\"ERTONGFANG\",\"level\":\"1\",\"name\":\"儿童房\"}},{\"code\":\"WANSHUA\",\"level\":\"2\",\"name\":\"玩耍\",\"parentTag\":{\"code\":\"ERTONGFANG\",\"level\":\"1\",\"name\":\"儿童房\"}},{\"code\":\"YIGUI\",\"level\":\"2\",\"name\":\"衣柜\",\"parentTag\":{\"code\":\"ERTONGFANG\",\"level\":\"1\",\"name\":\"儿童房\"}},{\"code\":\"WEI_ERTONGFANG\",\"level\":\"2\",\"name\":\"微场景\",\"parentTag\":{\"code\":\"ERTONGFANG\",\"level\":\"1\",\"name\":\"儿童房\"}},{\"code\":\"XUANGUAN\",\"level\":\"2\",\"name\":\"门厅\",\"parentTag\":{\"code\":\"NEW_XUANGUAN\",\"level\":\"1\",\"name\":\"玄关\"}},{\"code\":\"GUODAO\",\"level\":\"2\",\"name\":\"过道\",\"parentTag\":{\"code\":\"NEW_XUANGUAN\",\"level\":\"1\",\"name\":\"玄关\"}},{\"code\":\"WEI_XUANGUAN\",\"level\":\"2\",\"name\":\"微场景\",\"parentTag\":{\"code\":\"NEW_XUANGUAN\",\"level\":\"1\",\"name\":\"玄关\"}},{\"code\":\"NEW_MUYU\",\"level\":\"2\",\"name\":\"沐浴\",\"parentTag\":{\"code\":\"WEISHENGJIAN\",\"level\":\"1\",\"name\":\"卫生间\"}},{\"code\":\"RUCE\",\"level\":\"2\",\"name\":\"如厕\",\"parentTag\":{\"code\":\"WEISHENGJIAN\",\"level\":\"1\",\"name\":\"卫生间\"}},{\"code\":\"MUYU\",\"level\":\"2\",\"name\":\"洗漱\",\"parentTag\":{\"code\":\"WEISHENGJIAN\",\"level\":\"1\",\"name\":\"卫生间\"}},{\"code\":\"WEI_WEISHENGJIAN\",\"level\":\"2\",\"name\":\"微场景\",\"parentTag\":{\"code\":\"WEISHENGJIAN\",\"level\":\"1\",\"name\":\"卫生间\"}},{\"code\":\"XIACHU\",\"level\":\"2\",\"name\":\"整厨\",\"parentTag\":{\"code\":\"CHUFANG\",\"level\":\"1\",\"name\":\"厨房\"}},{\"code\":\"WEI_XIACHU\",\"level\":\"2\",\"name\":\"微场景\",\"parentTag\":{\"code\":\"CHUFANG\",\"level\":\"1\",\"name\":\"厨房\"}},{\"code\":\"XIYI\",\"level\":\"2\",\"name\":\"洗衣\",\"parentTag\":{\"code\":\"YANGTAI\",\"level\":\"1\",\"name\":\"阳台\"}},{\"code\":\"LVZHI\",\"level\":\"2\",\"name\":\"园艺\",\"parentTag\":{\"code\":\"YANGTAI\",\"level\":\"1\",\"name\":\"阳台\"}},{\"code\":\"XIUXIAN\",\"level\":\"2\",\"name\":\"休闲\",\"parentTag\":{\"code\":\"YANGTAI\",\"level\":\"1\",\"name\":\"阳台\"}},{\"code\":\"WEI_YANGTAI\",\"level\":\"2\",\"name\":\"微场景\",\"parentTag\":{\"code\":\"YANGTAI\",\"level\":\"1\",\"name\":\"阳台\"}},{\"code\":\"HUAYUAN\",\"level\":\"2\",\"name\":\"花园\",\"parentTag\":{\"code\":\"TINGYUAN\",\"level\":\"1\",\"name\":\"庭院\"}},{\"code\":\"TINGYUAN_XIUXIAN\",\"level\":\"2\",\"name\":\"休闲\",\"parentTag\":{\"code\":\"TINGYUAN\",\"level\":\"1\",\"name\":\"庭院\"}},{\"code\":\"WEI_TINGYUAN\",\"level\":\"2\",\"name\":\"微场景\",\"parentTag\":{\"code\":\"TINGYUAN\",\"level\":\"1\",\"name\":\"庭院\"}},{\"code\":\"ALL_QUANWU\",\"level\":\"2\",\"name\":\"全屋\",\"parentTag\":{\"code\":\"QUANWU\",\"level\":\"1\",\"name\":\"全屋\"}}]";
    /**
     * Stays null until a space tag request returns a data array. Once set, every later
     * getSpaceTags call returns it, and nothing here clears it.
     */
    private static List<ContributionSpaceTag> cachedSpaceTags;
    /**
     * Stays null until a style request returns a data array, and is then reused by every later
     * getStyles call.
     */
    private static List<ContributionStyle> cachedStyles;

    /**
     * Asks the server for one contribution and builds a ContributionModel from the response. The
     * model JSON comes from sampleInfo, or from sampleStr when sampleInfo is missing or empty.
     * Identity and status fields are then copied from the top level of the response.
     */
    public static void getContributionDetail(String param, final IRequestCallback<ContributionModel> iRequestCallback) {
        ContributionDetailRequest contributionDetailRequest = new ContributionDetailRequest(param);
        ContributionRequestUtil.sendRequest(contributionDetailRequest, new IRequestCallback<IMtopResponse>() {
            @Override
            public void onError(Throwable th) {
                iRequestCallback.onError(th);
            }

            @Override
            public void onSuccess(IMtopResponse iMtopResponse) {
                JSONObject data = iMtopResponse.getData();
                String string = data.getString("sampleInfo");
                if (TextUtils.isEmpty(string)) {
                    string = data.getString("sampleStr");
                }
                ContributionModel contributionModel = null;
                // A parse failure is passed to onError instead of being thrown, so the caller
                // still gets exactly one callback.
                try {
                    contributionModel = JSON.parseObject(string, ContributionModel.class);
                } catch (Throwable th) {
                    iRequestCallback.onError(th);
                    return;
                }
                // An empty body, or one that parses to null, leaves the model null. The call then
                // ends with an error and onSuccess is not called.
                if (contributionModel == null) {
                    iRequestCallback.onError(new Throwable());
                    return;
                }
                // These top-level values overwrite any same-named fields from the parsed body. The
                // response's id goes into sampleId, not into id.
                contributionModel.draftId = data.getString("draftId");
                contributionModel.sampleId = data.getString("id");
                contributionModel.title = data.getString("title");
                contributionModel.status = data.getString("status");
                contributionModel.activityId = data.getString("activityId");
                iRequestCallback.onSuccess(contributionModel);
            }
        });
    }

    /**
     * Parses LOCAL_SPACETAGS anew on each call. The result is not stored in cachedSpaceTags, so
     * the next getSpaceTags call tries the network again.
     */
    private static List<ContributionSpaceTag> loadLocalSpaceTags() {
        return JSON.parseArray(LOCAL_SPACETAGS, ContributionSpaceTag.class);
    }

    /**
     * Parses a bundled list of fourteen styles, each with a code and a name. Like the space tag
     * fallback, the result is not cached.
     */
    private static List<ContributionStyle> loadLocalStyles() {
        return JSON.parseArray("[{\"code\":\"AM\",\"name\":\"美式\"},{\"code\":\"CN\",\"name\":\"中式\"},{\"code\":\"EUR\",\"name\":\"欧式\"},{\"code\":\"FRENCH\",\"name\":\"法式\"},{\"code\":\"INDUSTRIAL\",\"name\":\"工业风\"},{\"code\":\"JP\",\"name\":\"日式\"},{\"code\":\"LUXURIOUS\",\"name\":\"轻奢风\"},{\"code\":\"MASHUP\",\"name\":\"混搭\"},{\"code\":\"MED\",\"name\":\"地中海\"},{\"code\":\"MODERN\",\"name\":\"现代\"},{\"code\":\"NEWCN\",\"name\":\"新中式\"},{\"code\":\"PASTORAL\",\"name\":\"田园\"},{\"code\":\"SCANDINAVIAN\",\"name\":\"北欧\"},{\"code\":\"VINTAGE\",\"name\":\"复古风\"}]", ContributionStyle.class);
    }

    /**
     * Delivers the space tag list, always through onSuccess: from the cache if it is filled, else
     * from the server, else from the bundled list. This method never calls the callback's onError,
     * so callers get a list even when offline.
     */
    public static void getSpaceTags(final IRequestCallback<List<ContributionSpaceTag>> iRequestCallback) {
        List<ContributionSpaceTag> list = cachedSpaceTags;
        if (list != null) {
            iRequestCallback.onSuccess(list);
        } else {
            TalvarioMtopfit.sendRawRequest(new ContributionSpaceTagsRequest(), new IRequestCallback<IMtopResponse>() {
                @Override
                public void onError(Throwable th) {
                    // Fall back to the bundled tags when the request fails
                    iRequestCallback.onSuccess(ContributionPublishApi.loadLocalSpaceTags());
                }

                @Override
                public void onSuccess(IMtopResponse iMtopResponse) {
                    // The list sits under data.data; a response without that array gets the
                    // bundled tags instead.
                    JSONArray jsonArray = iMtopResponse.getData().getJSONArray("data");
                    if (jsonArray != null) {
                        // Writing the JSONArray back to text and parsing it again turns the
                        // generic JSON nodes into ContributionSpaceTag objects. The cache is
                        // filled before the callback runs.
                        ContributionPublishApi.cachedSpaceTags = JSON.parseArray(jsonArray.toString(), ContributionSpaceTag.class);
                        iRequestCallback.onSuccess(ContributionPublishApi.cachedSpaceTags);
                        return;
                    }
                    iRequestCallback.onSuccess(ContributionPublishApi.loadLocalSpaceTags());
                }
            });
        }
    }

    /**
     * Works like getSpaceTags, but for styles. The cache is tried first, then the server, then the
     * bundled list, and the result always reaches onSuccess.
     */
    public static void getStyles(final IRequestCallback<List<ContributionStyle>> iRequestCallback) {
        List<ContributionStyle> list = cachedStyles;
        if (list != null) {
            iRequestCallback.onSuccess(list);
        } else {
            TalvarioMtopfit.sendRawRequest(new ContributionStylesRequest(), new IRequestCallback<IMtopResponse>() {
                @Override
                public void onError(Throwable th) {
                    // Fall back to the bundled styles when the request fails
                    iRequestCallback.onSuccess(ContributionPublishApi.loadLocalStyles());
                }

                @Override
                public void onSuccess(IMtopResponse iMtopResponse) {
                    // The styles are read from data.data; without that array the bundled styles
                    // are used.
                    JSONArray jsonArray = iMtopResponse.getData().getJSONArray("data");
                    if (jsonArray != null) {
                        ContributionPublishApi.cachedStyles = JSON.parseArray(jsonArray.toString(), ContributionStyle.class);
                        iRequestCallback.onSuccess(ContributionPublishApi.cachedStyles);
                        return;
                    }
                    iRequestCallback.onSuccess(ContributionPublishApi.loadLocalStyles());
                }
            });
        }
    }

    /**
     * Sends a contribution for publishing under the given activity. The whole model goes into
     * sampleStr with circular reference detection turned off. That way an object reached twice is
     * written out in full each time instead of as a fastjson $ref pointer.
     */
    public static void publishContribution(ContributionModel contributionModel, ContributionActivityDetail contributionActivityDetail, final IRequestCallback iRequestCallback) {
        ContributionPublishRequest contributionPublishRequest = new ContributionPublishRequest();
        contributionPublishRequest.activityId = contributionActivityDetail.id;
        contributionPublishRequest.publisherType = contributionModel.type;
        contributionPublishRequest.sampleId = contributionModel.sampleId;
        contributionPublishRequest.sampleStr = JSON.toJSONString(contributionModel, new SerializerFeature[]{SerializerFeature.DisableCircularReferenceDetect});
        ContributionRequestUtil.sendRequest(contributionPublishRequest, new IRequestCallback<IMtopResponse>() {
            @Override
            public void onError(Throwable th) {
                UTUtil.clickEventTrack("Page_contributionPublish", "publishFail", null);
                iRequestCallback.onError(th);
            }

            @Override
            public void onSuccess(IMtopResponse iMtopResponse) {
                // A request that reached the server still fails unless data.code is SUCCESS in any
                // letter case. In that case onError receives null rather than a Throwable, so
                // handlers must accept a null argument.
                if ("SUCCESS".equalsIgnoreCase(iMtopResponse.getData().getString("code"))) {
                    UTUtil.clickEventTrack("Page_contributionPublish", "publishSuccess", null);
                    // The caller receives the whole raw response, unlike saveContribution, which
                    // passes on only the inner data object.
                    iRequestCallback.onSuccess(iMtopResponse);
                    return;
                }
                UTUtil.clickEventTrack("Page_contributionPublish", "publishFail", null);
                iRequestCallback.onError(null);
            }
        });
    }

    /**
     * Saves the contribution as a draft under the activity. Unlike publishContribution, it first
     * writes the activity id and the bizLimit fields into the caller's model. The caller's object
     * therefore stays changed even if the request later fails. The activity's bizLimit must be
     * non-null.
     */
    public static void saveContribution(ContributionModel contributionModel, ContributionActivityDetail contributionActivityDetail, final IRequestCallback<JSONObject> iRequestCallback) {
        ContributionSaveRequest contributionSaveRequest = new ContributionSaveRequest();
        contributionModel.activityId = contributionActivityDetail.id;
        // The id sent to the server is taken from sampleId, the field getContributionDetail fills
        // from the response id.
        contributionModel.id = contributionModel.sampleId;
        ContributionBizLimit contributionBizLimit = contributionActivityDetail.bizLimit;
        contributionModel.roamType = contributionBizLimit.roamType;
        contributionModel.bizCode = contributionBizLimit.bizCode;
        contributionModel.bizType = contributionBizLimit.bizType;
        contributionModel.publishPlatform = contributionBizLimit.publishPlatform;
        // Serialised with circular reference detection off, as in publishContribution, so shared
        // objects are written out in full.
        contributionSaveRequest.contentBody = JSON.toJSONString(contributionModel, new SerializerFeature[]{SerializerFeature.DisableCircularReferenceDetect});
        ContributionRequestUtil.sendRequest(contributionSaveRequest, new IRequestCallback<IMtopResponse>() {
            @Override
            public void onError(Throwable th) {
                UTUtil.clickEventTrack("Page_contributionPublish", "saveFail", null);
                iRequestCallback.onError(th);
            }

            @Override
            public void onSuccess(IMtopResponse iMtopResponse) {
                // As in publishContribution, only data.code equal to SUCCESS counts as success;
                // any other code reaches onError as null.
                if ("SUCCESS".equalsIgnoreCase(iMtopResponse.getData().getString("code"))) {
                    UTUtil.clickEventTrack("Page_contributionPublish", "saveSuccess", null);
                    // Passes on only the data object inside the response data, which may be null
                    // if the server leaves it out.
                    iRequestCallback.onSuccess(iMtopResponse.getData().getJSONObject("data"));
                    return;
                }
                UTUtil.clickEventTrack("Page_contributionPublish", "saveFail", null);
                iRequestCallback.onError(null);
            }
        });
    }

    /**
     * Collects the anchors' ids without duplicates, keeping the order each id is first seen, and
     * sends them together with the contribution id. For example, anchors with ids a, b, a give the
     * list [a, b]. A null id is kept once, like any other value. The contains check scans the
     * list, so the loop grows with the square of the anchor count.
     */
    public static void validateContribution2d(String contributionId, List<ContributionAnchor> pids, IRequestCallback<Contribution2dValidateResponse> callback) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < pids.size(); i++) {
            if (!list.contains(pids.get(i).id)) {
                list.add(pids.get(i).id);
            }
        }
        Contribution2dValidateRequest contributionValidateRequest = new Contribution2dValidateRequest(list, contributionId);
        // The typed response goes straight to the caller's callback, with no code check or
        // tracking as in save and publish.
        ContributionRequestUtil.sendRequestTyped(contributionValidateRequest, callback);
    }

}
