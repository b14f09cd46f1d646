package com.valrinor.talvario.designing.save;

/**
 * The handler for saving design
 */
public interface ISaveDesignHandler {
}
