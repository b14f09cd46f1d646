/*
 * Requests one page of the new list from the business network layer on an IO thread and drops null
 * replies before they reach subscribers. A single instance is created lazily with double-checked
 * locking.
 */
package com.talvario.designerhome.provider;

import com.talvario.android.designerbusiness.mtop.TalvarioBusinessMtopfit;
import com.talvario.designerhome.entry.NewListDataEntry;
import com.talvario.designerhome.request.NewListRequest;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class NewListProvider {

    private static NewListProvider instance;

    private NewListProvider() {

    }

    public static NewListProvider getInstance() {
        if (instance == null) {
            // The lock is DesignerHomeProvider's class object, the same one that provider's
            // getInstance locks on.
            synchronized (DesignerHomeProvider.class) {
                if (instance == null) {
                    instance = new NewListProvider();
                }
            }
        }
        return instance;
    }

    public Observable<NewListDataEntry.Databean> fetchNewList(final int pageIndex){
        Observable<NewListDataEntry.Databean> source = fetchNewListPage(pageIndex);

        return source
                .filter(new Predicate<NewListDataEntry.Databean>() {
                    @Override
                    public boolean test(NewListDataEntry.Databean newListData) throws Exception {
                        // Null replies are removed here, so subscribers receive only parsed pages.
                        return newListData != null;
                    }
                });
    }
    public Observable<NewListDataEntry.Databean> fetchNewListPage(final int pageIndex){
        NewListRequest newListRequest = new NewListRequest();
        // Requests ten items per page, and the offset field carries the page number itself; for
        // example, page 3 sends limit 10, offset 3. The presenters compare limit × offset with
        // total to detect the last page.
        newListRequest.setLimit(10);
        newListRequest.setOffset(pageIndex);
        return TalvarioBusinessMtopfit.requestObservable(
                newListRequest,
                NewListDataEntry.Databean.class)
                .subscribeOn(Schedulers.io());
    }
}
