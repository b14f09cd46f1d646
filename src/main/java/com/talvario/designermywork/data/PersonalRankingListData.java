/*
 * Wraps a list of ranking entries, and getData returns the public data field itself, null if it
 * was never set.
 */
package com.talvario.designermywork.data;

import com.talvario.network.BaseTalvarioEntry;

import java.util.List;

public class PersonalRankingListData extends BaseTalvarioEntry {

    public List<PersonalRankingData> data;

    @Override
    public List<PersonalRankingData> getData() {
        return data;
    }
}
