/*
 * Describes a profile update call with six text fields. All of them are supplied at construction,
 * and none can be set from outside this package afterwards.
 */
package com.valrinor.hsprofile.request;

import com.talvario.network.BaseTalvarioRequest;

public class UpdateProfileRequest extends BaseTalvarioRequest {
    String firstName;
    String lastName;
    String valrinorId;
    String gender;
    String avatar;
    String description;

    /**
     * All six parameters are Strings, so passing them in the wrong order still compiles. The order
     * must be firstName, lastName, valrinorId, gender, avatar, description.
     */
    public UpdateProfileRequest(String firstName, String lastName, String valrinorId, String gender, String avatar,
            String description) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.valrinorId = valrinorId;
        this.gender = gender;
        this.avatar = avatar;
        this.description = description;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.user.myprofile.update";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return true;
    }
}
