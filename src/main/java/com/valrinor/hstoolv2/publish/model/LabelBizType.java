/*
 * Empty interface with no members; implementing it adds no contract.
 */
package com.valrinor.hstoolv2.publish.model;

public interface LabelBizType {
}
