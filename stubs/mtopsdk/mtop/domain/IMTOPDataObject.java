/**
 * Stand-in for the MTOP gateway SDK's IMTOPDataObject: marks a request or response bean. A request
 * bean names its API in the fields API_NAME and VERSION (NEED_ECODE, NEED_SESSION optional); its
 * other fields are the request's parameters (see mtopsdk.mtop.util.MtopConvert).
 */
package mtopsdk.mtop.domain;

import java.io.Serializable;

public interface IMTOPDataObject extends Serializable {
}
