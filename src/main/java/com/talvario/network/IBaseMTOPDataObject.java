package com.talvario.network;

/**
 * Marks a bean that is parsed from an mtop answer.
 */
public interface IBaseMTOPDataObject {
}
