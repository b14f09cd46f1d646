/*
 * Fetches a contest's details by id. It wraps the id in a ContestInfoRequest, sends it through
 * TalvarioMtopRxfit as a Single, and composes a transformer that parses the response data into a
 * ContestBean.
 */
package com.valrinor.hsdesign.contest;

import com.valrinor.hscontestapi.model.ContestBean;
import com.valrinor.hsdesign.model.request.ContestInfoRequest;
import com.talvario.network.TalvarioMtopRxfit;
import com.talvario.network.react.CommonMtopDataParseTransformer;

import io.reactivex.Single;

public class ContestManager {
    public static Single<ContestBean> getContestBean(String contestId) {
        // CommonMtopDataParseTransformer receives ContestBean.class so it knows which type to
        // parse the response into.
        return TalvarioMtopRxfit.requestCallSingle(new ContestInfoRequest(contestId)).compose(new CommonMtopDataParseTransformer<>(ContestBean.class));
    }
}
