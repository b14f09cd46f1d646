/*
 * Wraps a reply that carries a ContributionUserProInfo profile in data, beside a string code.
 */
package com.talvario.android.contribution.user.model;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ContributionUserProInfoResponse implements IMTOPDataObject, Serializable {
    public ContributionUserProInfo data;
    public String code;
}
