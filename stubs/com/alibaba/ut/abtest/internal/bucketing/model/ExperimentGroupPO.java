/** Stand-in for the A/B test SDK's ExperimentGroupPO: one experiment group as the server describes it. */
package com.alibaba.ut.abtest.internal.bucketing.model;

import java.io.Serializable;

public class ExperimentGroupPO implements Serializable {
    public long id;
    public long experimentId;
    public String component;
    public String module;
}
