/*
 * Holds the reply data of a validation call. data.pass is the overall verdict, and each
 * ValidateError in data.errors carries a numeric code, the target strings it concerns and a reason
 * text.
 */
package com.talvario.android.contribution.selection.model.request;

import java.io.Serializable;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class Contribution2dValidateResponse implements IMTOPDataObject, Serializable {

    public Data data;

    public static class Data implements IMTOPDataObject, Serializable {

        public boolean pass;

        public List<ValidateError> errors;

    }

    public static class ValidateError implements IMTOPDataObject, Serializable {

        public int code;

        public List<String> target;

        public String reason;

    }

}
