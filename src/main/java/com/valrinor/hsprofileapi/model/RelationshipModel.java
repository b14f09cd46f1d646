package com.valrinor.hsprofileapi.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * The viewer's relationship to one user: whether the viewer follows them and the block status.
 * Two models with the same user, follow state and block status are equal.
 */
public class RelationshipModel implements Serializable {

    private final String userId;

    private final boolean followed;

    private final int blockStatus;

    public RelationshipModel(String userId, boolean followed, int blockStatus) {
        this.userId = userId;
        this.followed = followed;
        this.blockStatus = blockStatus;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isFollowed() {
        return followed;
    }

    public int getBlockStatus() {
        return blockStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RelationshipModel)) {
            return false;
        }
        RelationshipModel that = (RelationshipModel) o;
        return followed == that.followed && blockStatus == that.blockStatus && Objects.equals(userId, that.userId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, followed, blockStatus);
    }

    @Override
    public String toString() {
        return "RelationshipModel(userId=" + userId + ", followed=" + followed + ", blockStatus=" + blockStatus + ")";
    }
}
