/*
 * Holds what PrepareTask gathers for a contribution flow: the user's pro info, the activity detail
 * whose publisherType selects the flow, and the model.
 */
package com.talvario.android.contribution;

import com.talvario.android.contribution.activitysquare.ContributionActivityDetail;
import com.talvario.android.contribution.model.ContributionModel;
import com.talvario.android.contribution.user.model.ContributionUserProInfo;

public class DesignerContributionContext {
    public ContributionUserProInfo userProInfo;
    public ContributionActivityDetail activityDetail;
    public ContributionModel model;
}
