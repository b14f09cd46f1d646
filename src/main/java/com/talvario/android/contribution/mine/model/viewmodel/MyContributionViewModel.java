/*
 * Thin ViewModel that forwards loadTabs to the one MyContributionDataSource it owns and returns
 * that source's LiveData. Because a ViewModel outlives configuration changes, the loaded list is
 * kept across them.
 */
package com.talvario.android.contribution.mine.model.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.talvario.android.contribution.mine.model.MyContributionTabData;
import com.talvario.android.contribution.mine.model.data.MyContributionDataSource;

import java.util.List;

public class MyContributionViewModel extends ViewModel {

    private final MyContributionDataSource dataSource = new MyContributionDataSource();

    public void loadTabs(String keyWord) {
        dataSource.loadTabs(keyWord);
    }

    public LiveData<List<MyContributionTabData>> getTabList() {
        return dataSource.getTabList();
    }

}
