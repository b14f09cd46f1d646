/*
 * Empty payload type for the sign-in response; it declares no fields.
 */
package com.taobao.android.artisan.network.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopTmallWirelessArtisanSigninResponseData implements IMTOPDataObject {
}
