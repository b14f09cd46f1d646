/*
 * Shares one instance whose only method forwards a RankingListDetailsRequest to a proxy and
 * returns the entries as a Single.
 */
package com.talvario.designermywork.data;

import com.talvario.designermywork.data.request.RankingListDetailsRequest;
import com.talvario.network.TalvarioMtopRxfit;

import io.reactivex.Single;

import java.util.List;

/*
  查看更多的数据仓库类
 */
public class RankingListRepository {

    /**
     * Proxy created once in the constructor. Its calls become MTOP requests through
     * TalvarioMtopRxfit.
     */
    private final RankingListApi api;

    public static RankingListRepository getInstance() {
        return RankingListRepositoryHolder.INSTANCE;
    }

    private RankingListRepository() {
        api = TalvarioMtopRxfit.createProxy(RankingListApi.class);
    }

    /**
     * The result type is a bare List of PersonalRankingData rather than the
     * PersonalRankingListData wrapper, and no cache sits in front of the call.
     */
    public Single<List<PersonalRankingData>> fetchRankingList(RankingListDetailsRequest request) {
        return api.fetchRankingList(request);
    }

    interface RankingListApi {
        Single<List<PersonalRankingData>> fetchRankingList(RankingListDetailsRequest request);
    }

    /**
     * Created on the first getInstance call, when this holder class is initialised.
     */
    static class RankingListRepositoryHolder {
        static final RankingListRepository INSTANCE = new RankingListRepository();
    }


}
