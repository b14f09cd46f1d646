/** Stand-in for the A/B test SDK's EventType: what an event inside the SDK is about. */
package com.alibaba.ut.abtest.event;

public enum EventType {
    ExperimentData, FeatureData
}
