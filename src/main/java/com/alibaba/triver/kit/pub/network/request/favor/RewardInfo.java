/*
 * Serializable bean holding a reward type and a view URL, reached from TaskItem.getRewardInfo.
 * Both values are plain strings that nothing here checks.
 */
package com.alibaba.triver.kit.pub.network.request.favor;

import java.io.Serializable;

public class RewardInfo implements Serializable {

    private String rewardType;

    private String rewardViewUrl;

    public String getRewardType() {
        return rewardType;
    }

    public String getRewardViewUrl() {
        return rewardViewUrl;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public void setRewardViewUrl(String rewardViewUrl) {
        this.rewardViewUrl = rewardViewUrl;
    }
}
