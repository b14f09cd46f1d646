/** Stand-in for the A/B test SDK's ExperimentData: the text of a downloaded experiment file with the beta groups known at that time. */
package com.alibaba.ut.abtest.event.internal;

import com.alibaba.ut.abtest.internal.bucketing.model.ExperimentGroupPO;

import java.util.List;

public class ExperimentData {
    private final String content;
    private final List<ExperimentGroupPO> betaExperimentGroups;

    public ExperimentData(String content, List<ExperimentGroupPO> betaExperimentGroups) {
        this.content = content;
        this.betaExperimentGroups = betaExperimentGroups;
    }

    public String getContent() { return content; }

    public List<ExperimentGroupPO> getBetaExperimentGroups() { return betaExperimentGroups; }
}
