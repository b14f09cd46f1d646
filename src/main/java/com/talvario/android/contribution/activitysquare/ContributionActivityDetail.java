/*
 * Activity detail returned by the activity-detail request and shown by the detail screen. status
 * drives the highlighted stage and whether posting is enabled, and publisherType selects the
 * contribution flow.
 */
package com.talvario.android.contribution.activitysquare;

import com.talvario.android.contribution.model.ContributionBizLimit;
import com.talvario.android.contribution.model.ContributionMaterialLimit;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ContributionActivityDetail implements IMTOPDataObject {

    public String id;
    public String title;
    public String pic;
    public String desc;
    public String status;

    public long activityStartTime;
    public long activityEndTime;
    public long postStartTime;
    public long postEndTime;

    public ContributionBizLimit bizLimit;
    /**
     * The detail screen shows a value of -1 in these two fields as unlimited and shows any other
     * value as a number.
     */
    public int leftPostByAccount;
    public int leftPostByAccountDaily;
    public List<String> roleTypeLimit;
    public boolean poolCheck;
    public String activityStatus;
    public String abstractText;
    public boolean postEnd;
    public ContributionMaterialLimit materialLimit;

    public String poolId;
    public String publisherType;
}
