package com.valrinor.talvario.helpers.misc;

/**
 * Base of the old tool's screen presenters.
 */
public class HSPresenter {
}
