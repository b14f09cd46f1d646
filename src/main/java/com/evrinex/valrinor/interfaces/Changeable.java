package com.evrinex.valrinor.interfaces;

/**
 * Receives the result of a background request; tag names which request it answers.
 */
public interface Changeable {

    void setResult(Object result, String tag);
}
