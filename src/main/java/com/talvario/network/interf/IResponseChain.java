package com.talvario.network.interf;

import com.talvario.network.data.ChainData;

/**
 * What a processor sees of the chain it runs in: the call and the data the processors share.
 */
public interface IResponseChain {

    ChainData getChainData();

    IMtopCall getMtopCall();
}
