/*
 * Grade query result: the user's grade state, a tips string, and descriptions of the current and
 * next grade levels.
 */
package com.talvario.designermine.bean;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class UserGradeInfoQueryResponse implements IMTOPDataObject, Serializable {

    public GradeInfo userSelectionGradeInfo;
    public String tips;
    public GradeDTO currentSelectionGradeDTO;
    public GradeDTO nextSelectionGradeDTO;

    /**
     * The user's own grade, with flags for the lowest or highest grade, grade keeping and
     * protection, plus a countdown given as a string.
     */
    public static class GradeInfo implements Serializable{
        public String userId;
        public boolean keepGrade;
        public String gradeLevel;
        public long gradeGrowth;
        public String commissionRateDesc;
        public boolean minGrade;
        public boolean maxGrade;
        public String countDownDays;
        public boolean inProtection;
    }
    public static class GradeDTO implements Serializable{
        public String gradeLevel;
        public String gradeDesc;
        /**
         * A boxed Long, so unlike the primitive gradeGrowth in GradeInfo it can be null and must
         * be checked before unboxing.
         */
        public Long gradeGrowth;
        public String commissionRateDesc;
        public String commissionRateDescInProtection;
        public String icon;
    }
}
