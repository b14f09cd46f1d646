/*
 * Outer response wrapper whose data field holds a MyWorkResourceEntry and its list of works.
 */
package com.talvario.designercollection.entry;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MyWorkResourceTotalEntry implements IMTOPDataObject ,Serializable {
    public MyWorkResourceEntry data;
}
