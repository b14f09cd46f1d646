package com.alibaba.ut.abtest;

/** Stand-in for the A/B test SDK's UTABEnvironment: the experiment server environment (kept only; there is no server). */
public enum UTABEnvironment {
    Product, Prepare, Daily
}
