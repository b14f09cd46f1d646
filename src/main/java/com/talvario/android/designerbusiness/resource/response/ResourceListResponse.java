/*
 * Response body for the resource list, with the items held directly in data.
 */
package com.talvario.android.designerbusiness.resource.response;

import java.io.Serializable;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ResourceListResponse implements IMTOPDataObject, Serializable {
    public List<ResourceBean> data;
}
