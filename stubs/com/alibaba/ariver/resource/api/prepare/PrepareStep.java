package com.alibaba.ariver.resource.api.prepare;

/**
 * Stand-in for the mini-app runtime's prepare step of an app launch: its kind.
 */
public interface PrepareStep {
    StepType getType();
}
