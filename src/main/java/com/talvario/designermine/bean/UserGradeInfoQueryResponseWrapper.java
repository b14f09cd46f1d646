/*
 * Serializable holder placing a UserGradeInfoQueryResponse under a single data field.
 */
package com.talvario.designermine.bean;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class UserGradeInfoQueryResponseWrapper implements IMTOPDataObject, Serializable {

    public UserGradeInfoQueryResponse data;
}
