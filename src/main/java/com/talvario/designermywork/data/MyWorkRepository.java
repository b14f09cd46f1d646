/*
 * Provides one shared instance whose only method sends a MyDesignSchemeDataRequest through
 * TalvarioBusinessMtopfit and returns the parsed DesignSchemePagedData as a Single.
 */
package com.talvario.designermywork.data;

import com.talvario.android.designerbusiness.mtop.TalvarioBusinessMtopfit;
import com.talvario.designermywork.data.request.MyDesignSchemeDataRequest;

import io.reactivex.Single;

public class MyWorkRepository {
    public static MyWorkRepository getInstance() {
        return MyWorkRepositoryHolder.INSTANCE;
    }

    private MyWorkRepository() {

    }

    public Single<DesignSchemePagedData> fetchDesignSchemes(MyDesignSchemeDataRequest request) {
        // Sends the request through TalvarioBusinessMtopfit and parses the response into
        // DesignSchemePagedData. No caching here.
        return TalvarioBusinessMtopfit.requestSingle(request,DesignSchemePagedData.class);
    }

    /**
     * Initialised on the first getInstance call, which is when the single instance is created.
     */
    static class MyWorkRepositoryHolder {
        static final MyWorkRepository INSTANCE = new MyWorkRepository();
    }

}
