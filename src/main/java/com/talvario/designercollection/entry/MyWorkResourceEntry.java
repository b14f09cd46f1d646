/*
 * Response data holding a list of design works. Each work is an inner object whose package-private
 * fields are read and written only through plain getters and setters. The wrapper and the inner
 * class both implement Serializable, and every inner field is a primitive or a String, so an
 * instance can be serialized whole when the list it sits in is serializable. Nothing here parses,
 * converts or validates values: statuses stay raw ints, times stay strings, and the area stays a
 * double in square metres, as the field comment says.
 */
package com.talvario.designercollection.entry;

import java.io.Serializable;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MyWorkResourceEntry implements IMTOPDataObject, Serializable {
    public List<MyWorkResourceDataEntry> data;

    /**
     * The fields carry no access modifier, so code outside this package must go through the
     * accessors. Each getter returns its field as is, and each setter stores its argument with no
     * range or null check; for example, setArea(-5.0) is kept unchanged.
     */
    public static class MyWorkResourceDataEntry implements IMTOPDataObject, Serializable {
        String hsDesignId;
        String magic;
        String name;// 案例名称
        /**
         * Stored as a double, not an int, so a fractional area such as 89.5 keeps its decimal
         * part.
         */
        double area;           //平米
        int livingRoomNum;
        int bedRoomNum;//几房
        int bathRoomNum;//几卫
        String neighbor;// 小区名
        String cityName;// 城市名
        String roomStyleCode;// 风格code
        /**
         * status, recommendedStatus, exhibiteStatus and storageStatus are raw integer codes, and
         * this class defines no constants or mapping for them.
         */
        int status;
        String description;   //描述
        boolean editStatus;// 可否编辑
        String caseCover;// 作品预览
        boolean ownPublished;
        int recommendedStatus;
        int exhibiteStatus;
        /**
         * Stored as received; nothing here parses it into a date or time.
         */
        String lastTimeModified;   //最后修改时间
        String caseId;
        boolean backFromScene;
        boolean roomType;
        int storageStatus;

        public double getArea() {
            return area;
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

        /**
         * Getters for the boolean fields use the is prefix, the JavaBean form, while the numeric
         * and String fields use get.
         */
        public boolean isBackFromScene() {
            return backFromScene;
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
         * The setters mirror the getters one to one, and none does anything beyond storing its
         * field.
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
}
