/** Stand-in for the identity-verification SDK's StepParams: the inputs of one verification step (none are read by the callers here). */
package com.alibaba.security.rp.scanface.beans;

public class StepParams {
}
