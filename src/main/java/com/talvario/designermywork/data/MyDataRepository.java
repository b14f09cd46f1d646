/*
 * Keeps one shared repository that answers design-statistics queries through a service proxy
 * turned into MTOP requests. The overall, ranking and detail fetches hand back the proxy's result
 * unchanged. The account-validity result is also cached in the default cache, keyed per logged-in
 * user. getValidAccount only reads that cache, while fetchValidAccountWithCache reads it and falls
 * back to the network, storing what it fetches.
 */
package com.talvario.designermywork.data;

import com.talvario.cache.CacheManager;
import com.talvario.designermywork.data.exception.HasMtopResponseException;
import com.talvario.designermywork.data.request.OverallStatisticsRequest;
import com.talvario.designermywork.data.request.PersonalRankingDataRequest;
import com.talvario.designermywork.data.request.PersonalStatisticsDetailRequest;
import com.talvario.designermywork.data.request.ValidAccountRequest;
import com.talvario.network.TalvarioMtopRxfit;
import com.taobao.login4android.Login;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

import mtopsdk.mtop.domain.MtopResponse;

/*
  设计数据统计仓库类
 */
public class MyDataRepository {

    /**
     * Prefix for the per-user cache key; the logged-in user id is appended, so user id 42 reads
     * and writes the entry named by this prefix followed by "42", and accounts never share a
     * cached result.
     */
    private static final String VALID_ACCOUNT_RESULT_KEY = "__MyDataRepository_VALID_ACCOUNT_RESULT_";

    private final MyDataService service;

    /**
     * Holder idiom: the instance is created once, when the holder class is first loaded by this
     * call, not when this class loads.
     */
    public static MyDataRepository getInstance() {
        return MyDataRepositoryHolder.INSTANCE;
    }

    private MyDataRepository() {
        // Calls on this proxy are turned into MTOP requests by TalvarioMtopRxfit.
        service = TalvarioMtopRxfit.createProxy(MyDataService.class);
    }

    /**
     * Returns the proxy's Single directly, with no caching, mapping or error handling added here.
     */
    public Single<OverallStatistics> fetchOverallStatistics(OverallStatisticsRequest request) {
        return service.fetchOverallStatistics(request);
    }

    public Single<PersonalRankingData> fetchPersonalRanking(PersonalRankingDataRequest request) {
        return service.fetchPersonalRanking(request);
    }

    public Single<PersonalStatisticsDetail> fetchPersonalStatisticsDetail(PersonalStatisticsDetailRequest request) {
        return service.fetchPersonalStatisticsDetail(request);
    }


    /**
     * Consults only the cache, never the network; it completes empty when nothing is stored or the
     * stored result is not valid. The lookup and user id are taken at subscription time, not when
     * this method is called.
     */
    public Maybe<ValidAccountResult> getValidAccount() {
        return Maybe.create(new MaybeOnSubscribe<ValidAccountResult>() {
            @Override
            public void subscribe(MaybeEmitter<ValidAccountResult> emitter) throws Exception {
                ValidAccountResult accountResult = (ValidAccountResult) CacheManager.getDefaultCache().get(VALID_ACCOUNT_RESULT_KEY + Login.getUserId());
                if (accountResult != null && accountResult.isValid()) {
                    emitter.onSuccess(accountResult);
                } else {
                    emitter.onComplete();
                }
            }
        });
    }

    public Single<ValidAccountResult> fetchValidAccount(ValidAccountRequest request) {
        return service.fetchValidAccount(request);
    }

    public Single<ValidAccountResult> fetchValidAccountWithCache(ValidAccountRequest request) {
        // Deferring moves the cache lookup and the user-id read to each subscription, so a result
        // cached or a user changed after this call is still seen.
        return Single.defer(new Callable<SingleSource<ValidAccountResult>>() {
            @Override
            public SingleSource<ValidAccountResult> call() throws Exception {
                ValidAccountResult accountResult = (ValidAccountResult) CacheManager.getDefaultCache().get(VALID_ACCOUNT_RESULT_KEY + Login.getUserId());
                if (accountResult != null && accountResult.isValid()) {
                    return Single.just(accountResult);
                } else {
                    // Whatever the service returns is stored, valid or not; because reads ignore
                    // invalid entries, an invalid result leads to a fresh request on the next
                    // call.
                    return service.fetchValidAccount(request).map(new Function<ValidAccountResult, ValidAccountResult>() {
                        @Override
                        public ValidAccountResult apply(ValidAccountResult accountResult) throws Exception {
                            // 保存在本地
                            CacheManager.getDefaultCache().put(VALID_ACCOUNT_RESULT_KEY + Login.getUserId(), accountResult);
                            return accountResult;
                        }
                    }).onErrorResumeNext(new Function<Throwable, SingleSource<? extends ValidAccountResult>>() {
                        @Override
                        public SingleSource<? extends ValidAccountResult> apply(Throwable throwable) throws Exception {
                            // Errors carrying an MtopResponse have their response code printed.
                            // Every error is then re-emitted unchanged, so subscribers still fail
                            // and nothing is cached.
                            if (throwable instanceof HasMtopResponseException) {
                                MtopResponse response = ((HasMtopResponseException) throwable).getMtopResponse();
                                System.out.println(response.getResponseCode());
                            }
                            return Single.error(throwable);
                        }
                    });
                }
            }
        });
    }

    /**
     * Each method maps one request type to its result type; the proxy built in the constructor
     * provides the calls.
     */
    interface MyDataService {

        Single<PersonalStatisticsDetail> fetchPersonalStatisticsDetail(PersonalStatisticsDetailRequest request);

        Single<OverallStatistics> fetchOverallStatistics(OverallStatisticsRequest request);

        Single<ValidAccountResult> fetchValidAccount(ValidAccountRequest request);

        Single<PersonalRankingData> fetchPersonalRanking(PersonalRankingDataRequest request);

    }

    static class MyDataRepositoryHolder {
        static final MyDataRepository INSTANCE = new MyDataRepository();
    }

}
