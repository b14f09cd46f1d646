/*
 * Holds one process-wide list of beta experiment groups, which saveBetaExperimentGroups replaces
 * wholesale and which readers such as the experiment-file download listener fetch by reference.
 * The list is a CopyOnWriteArrayList, so iterating it never throws ConcurrentModificationException
 * during a concurrent save.
 */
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
     * The list is cleared even when groups is null, so passing null empties the list.
     */
    public void saveBetaExperimentGroups(List<ExperimentGroupPO> groups) {
        betaExperimentGroups.clear();
        if (groups != null) {
            betaExperimentGroups.addAll(groups);
        }
    }

    /**
     * Returns the live list, not a copy, so later saves change what holders of this reference see.
     */
    public List<ExperimentGroupPO> getBetaExperimentGroups() {
        return betaExperimentGroups;
    }
}
