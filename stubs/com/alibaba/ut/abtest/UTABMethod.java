package com.alibaba.ut.abtest;

/** Stand-in for the A/B test SDK's UTABMethod: how experiments would be fetched. */
public enum UTABMethod {
    Pull, Push
}
