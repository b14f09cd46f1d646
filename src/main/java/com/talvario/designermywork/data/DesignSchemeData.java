/*
 * Holds one design scheme as plain bean fields, with a getter and setter for each and no
 * constructor, validation or logic of its own. It implements IBaseMTOPDataObject like the other
 * MTOP result classes here. Fields are package-private, so code in this package can read or write
 * them without going through the accessors.
 */
package com.talvario.designermywork.data;

import com.talvario.network.IBaseMTOPDataObject;

public class DesignSchemeData implements IBaseMTOPDataObject {

    /**
     * Area is the only floating-point field, while the room counts are ints, and every numeric
     * field reads 0 until it is set.
     */
    double area;

    int bathRoomNum;

    int bedRoomNum;

    String caseCover;

    String caseId;

    String cityName;

    String description;

    /**
     * exhibiteStatus, recommendedStatus, status and storageStatus are raw int codes whose values
     * are given no meaning here, so compare them only against codes defined by callers or the
     * server.
     */
    int exhibiteStatus;

    String hsDesignId;

    /**
     * Kept as a String and never parsed into a date or time, so any ordering or formatting is left
     * to whoever reads the value.
     */
    String lastTimeModified;

    int livingRoomNum;

    String magic;

    String name;

    String neighbor;

    int recommendedStatus;

    String roomStyleCode;

    /**
     * Despite the name, roomType is a boolean flag, read through isRoomType rather than a
     * getRoomType.
     */
    boolean roomType;

    int status;

    int storageStatus;
    
    /**
     * This flag, ownPublished and editStatus all default to false, so an object that was never
     * given them reads as false for each.
     */
    boolean backFromScene;

    boolean ownPublished;

    boolean editStatus;
    
    public double getArea() {
        return area;
    }

    public boolean isBackFromScene() {
        return backFromScene;
    }

    public int getBathRoomNum() {
        return bathRoomNum;
    }
    
    public int getBedRoomNum() {
        return bedRoomNum;
    }

    public String getCaseCover() {
        return caseCover;
    }
    
    public String getCaseId() {
        return caseId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDescription() {
        return description;
    }

    public int getExhibiteStatus() {
        return exhibiteStatus;
    }
    
    public String getHsDesignId() {
        return hsDesignId;
    }
    
    public String getLastTimeModified() {
        return lastTimeModified;
    }

    public int getLivingRoomNum() {
        return livingRoomNum;
    }
    
    public String getMagic() {
        return magic;
    }
    
    public String getName() {
        return name;
    }

    public String getNeighbor() {
        return neighbor;
    }

    public int getRecommendedStatus() {
        return recommendedStatus;
    }

    public String getRoomStyleCode() {
        return roomStyleCode;
    }

    public int getStatus() {
        return status;
    }

    public int getStorageStatus() {
        return storageStatus;
    }

    public boolean isEditStatus() {
        return editStatus;
    }
    
    public boolean isOwnPublished() {
        return ownPublished;
    }

    public boolean isRoomType() {
        return roomType;
    }
    /**
     * Setters store the argument as given, with no range checks, and a null String is accepted and
     * later returned by the matching getter.
     */
    public void setArea(double area) {
        this.area = area;
    }

    public void setBackFromScene(boolean backFromScene) {
        this.backFromScene = backFromScene;
    }

    public void setBathRoomNum(int bathRoomNum) {
        this.bathRoomNum = bathRoomNum;
    }

    public void setBedRoomNum(int bedRoomNum) {
        this.bedRoomNum = bedRoomNum;
    }

    public void setCaseCover(String caseCover) {
        this.caseCover = caseCover;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }    
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
    }

    public void setExhibiteStatus(int exhibiteStatus) {
        this.exhibiteStatus = exhibiteStatus;
    }

    public void setHsDesignId(String hsDesignId) {
        this.hsDesignId = hsDesignId;
    }

    public void setLastTimeModified(String lastTimeModified) {
        this.lastTimeModified = lastTimeModified;
    }

    public void setLivingRoomNum(int livingRoomNum) {
        this.livingRoomNum = livingRoomNum;
    }

    public void setMagic(String magic) {
        this.magic = magic;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeighbor(String neighbor) {
        this.neighbor = neighbor;
    }

    public void setOwnPublished(boolean ownPublished) {
        this.ownPublished = ownPublished;
    }

    public void setRecommendedStatus(int recommendedStatus) {
        this.recommendedStatus = recommendedStatus;
    }

    public void setRoomStyleCode(String roomStyleCode) {
        this.roomStyleCode = roomStyleCode;
    }

    public void setRoomType(boolean roomType) {
        this.roomType = roomType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStorageStatus(int storageStatus) {
        this.storageStatus = storageStatus;
    }
}
