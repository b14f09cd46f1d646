package com.alibaba.ut.abtest.push;

import com.alibaba.ut.abtest.internal.bucketing.model.ExperimentGroupPO;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ABExperimentManager {
    public static ABExperimentManager instance;

    public List<ExperimentGroupPO> betaExperimentGroups = new CopyOnWriteArrayList<ExperimentGroupPO>();

    public static ABExperimentManager getInstance() {
        if (instance == null) {
            synchronized (ABExperimentManager.class) {
                if (instance == null) {
                    instance = new ABExperimentManager();
                }
            }
        }
        return instance;
    }

    public int getBetaExperimentGroupsSize() {
        return betaExperimentGroups.size();
    }

    /**
     * Replaces the whole list, and null leaves it empty. The new groups are added before the old
     * ones are dropped, so a reader in between never sees the list empty.
     */
    public synchronized void saveBetaExperimentGroups(List<ExperimentGroupPO> groups) {
        int oldSize = betaExperimentGroups.size();
        if (groups != null) {
            betaExperimentGroups.addAll(groups);
        }
        betaExperimentGroups.subList(0, oldSize).clear();
    }

    /**
     * Returns the live list itself, so anyone holding it sees later saves.
     */
    public List<ExperimentGroupPO> getBetaExperimentGroups() {
        return betaExperimentGroups;
    }
}
