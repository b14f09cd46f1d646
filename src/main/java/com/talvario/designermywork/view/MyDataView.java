/*
 * Callbacks a screen implements to receive personal ranking, overall statistics and per-person
 * detail data, to end a refresh, and to switch between its content, loading-error and
 * binding-guide states.
 */
package com.talvario.designermywork.view;

import com.talvario.base.IBaseUI;
import com.talvario.designermywork.data.OverallStatistics;
import com.talvario.designermywork.data.PersonalRankingData;
import com.talvario.designermywork.data.PersonalStatisticsDetail;

public interface MyDataView extends IBaseUI {


    void finishRefresh();

    void showDataContent();

    void showLoadingErrorView();

    void bindPersonalRankingData(PersonalRankingData personalRankingData);

    void bindOverAllStatistics(OverallStatistics overallStatistics);

    void bindPersonalStatisticsDetail(PersonalStatisticsDetail personalStatisticsDetail);

    void showBindingGuideView(String imgUrl);
}
