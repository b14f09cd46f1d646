/*
 * Response holding a status code and a PredictBean of double amounts for several periods, pending
 * and withdrawal totals, and a pending URL.
 */
package com.talvario.designermine.bean;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class CommissionOverviewResponse implements IMTOPDataObject, Serializable {
    public String code;
    public PredictBean data;

    public static class PredictBean implements Serializable {
        public double predictAmountYesterday;
        public double predictAmountThisMonth;
        public double predictAmountLastMonth;
        public double waitReceiptAmount;
        public String waitReceiptUrl;
        public double withdrawAmount;
        public double historyWithdrawAmount;
    }
}
