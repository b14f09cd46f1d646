/*
 * Builds intents for ContributionPreviewActivity, using the extra keys that the activity reads
 * back. startPreview sends the draft as a JSON string along with its activity fields, while
 * startSamplePreview sends only a type and a sample id.
 */
package com.talvario.android.contribution.preview;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.talvario.android.contribution.activitysquare.ContributionActivityDetail;
import com.talvario.android.contribution.model.ContributionModel;

public class ContributionPreviewer {

    /**
     * Never compared directly; it matches the activity's default of 1, so it reaches the draft
     * branch.
     */
    public static final int PREVIEW_LOCAL = 1;//本地内容预览
    public static final int PREVIEW_SAMPLE = 2;//作品详情页预览
    public static final int PREVIEW_CONTENT = 3;//已发布内容预览


    /**
     * 作品预览
     */
    public static void startPreview(Activity context, ContributionModel contributionModel, ContributionActivityDetail activityDetail, int previewType) {
        Intent intent = new Intent(context, ContributionPreviewActivity.class);
        // DisableCircularReferenceDetect makes fastjson write repeated objects in full rather than
        // as "$ref" links, so the activity parses plain nested data.
        String previewData = JSON.toJSONString(contributionModel, SerializerFeature.DisableCircularReferenceDetect);
        intent.putExtra("previewData", previewData);
        // activityDetail is dereferenced here, so it must be non-null.
        intent.putExtra("activityId", activityDetail.id);
        intent.putExtra("publisherType", activityDetail.publisherType);
        // If the caller passes PREVIEW_SAMPLE or PREVIEW_CONTENT, the activity ignores these draft
        // extras and looks for ids that this method never sets.
        intent.putExtra("previewType", previewType);
        context.startActivity(intent);
    }

    /**
     * 作品详情页预览
     */
    public static void startSamplePreview(Activity context, String sampleId) {
        Intent intent = new Intent(context, ContributionPreviewActivity.class);
        intent.putExtra("previewType", ContributionPreviewer.PREVIEW_SAMPLE);
        intent.putExtra("sampleId", sampleId);
        context.startActivity(intent);
    }

}
