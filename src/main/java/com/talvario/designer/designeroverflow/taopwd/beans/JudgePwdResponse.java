/*
 * Data object holding one boolean result for a password check.
 */
package com.talvario.designer.designeroverflow.taopwd.beans;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class JudgePwdResponse implements IMTOPDataObject, Serializable {
    public boolean result;
}
