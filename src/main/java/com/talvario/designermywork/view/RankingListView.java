/*
 * Callbacks that receive the viewer's own ranking entry and the full ranking list, then switch the
 * screen to the list content or to its error state.
 */
package com.talvario.designermywork.view;

import com.talvario.base.IBaseUI;
import com.talvario.designermywork.data.PersonalRankingData;

import java.util.List;

public interface RankingListView extends IBaseUI {

    void bindMyRankingData(PersonalRankingData personalRankingData);

    void bindRankingList(List<PersonalRankingData>personalRankingDataList);

    void showRankingListContent();

    void showRankingListError();
}
