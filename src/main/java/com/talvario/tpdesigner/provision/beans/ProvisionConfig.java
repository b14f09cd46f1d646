/*
 * Fetched provision config. data holds the uniqueId recorded on agreement, the inclusive version
 * bounds and optional dialog text.
 */
package com.talvario.tpdesigner.provision.beans;

import com.talvario.network.IBaseMTOPDataObject;

import java.io.Serializable;

public class ProvisionConfig implements IBaseMTOPDataObject, Serializable {
    public static class Data implements Serializable {
        public String uniqueId;
        public String maxVersion;
        public String minVersion;
        public String content;
    }

    public Data data;
}
