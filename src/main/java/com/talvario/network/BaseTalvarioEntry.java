package com.talvario.network;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * Base class for the parsed answer of a talvario mtop request. Subclasses hold the payload in their
 * own data field and return it from getData.
 */
public abstract class BaseTalvarioEntry extends BaseOutDo implements IBaseMTOPDataObject {
}
