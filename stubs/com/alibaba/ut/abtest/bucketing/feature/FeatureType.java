/** Stand-in for the A/B test SDK's FeatureType: the kinds of user feature an experiment can target. */
package com.alibaba.ut.abtest.bucketing.feature;

public enum FeatureType {
    Crowd
}
