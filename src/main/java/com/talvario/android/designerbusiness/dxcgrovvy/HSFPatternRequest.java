/*
 * Serializable pair of public strings, name and args, with no behavior.
 */
package com.talvario.android.designerbusiness.dxcgrovvy;

import java.io.Serializable;

public class HSFPatternRequest implements Serializable {
    public String name;
    public String args;
}
