/*
 * Response model whose data field holds a list of ResourceBean blocks.
 */
package com.talvario.designerresource.resource.response;

import java.io.Serializable;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ResourceListResponse implements IMTOPDataObject, Serializable {

    public List<ResourceBean> data;

}
