/*
 * Holds a user id, an integer source type and a data string, all set by the constructor. @Keep
 * stops code shrinking from removing or renaming the class and its members.
 */
package com.valrinor.common.bean;

import androidx.annotation.Keep;

@Keep
public class MineData {

    public MineData(String userId, int fromType, String mineData) {
        setUser_id(userId);
        setFrom_type(fromType);
        setMine_data(mineData);
    }

    /**
     * 用户ID
     */
    private String user_id;

    private String mine_data;

    private int from_type;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMine_data() {
        return mine_data;
    }

    public void setMine_data(String mine_data) {
        this.mine_data = mine_data;
    }

    public int getFrom_type() {
        return from_type;
    }

    public void setFrom_type(int from_type) {
        this.from_type = from_type;
    }

}
