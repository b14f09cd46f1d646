/*
 * Plain holder filled through its setters; no value is checked or converted on the way in or out.
 */
package com.talvario.android.contribution.floorplan.model;

/**
 * Room counts and gross area of a floor plan, as the floor-plan JSON gives them.
 */
public class HouseLayout {

    /**
     * The counts are kept as text, exactly as given, so a caller must parse them before doing
     * arithmetic; each stays null until set.
     */
    private String bedroomNum;
    private String livingroomNum;
    private String bathroomNum;
    /**
     * Defaults to 0.0 when never set, so a zero area cannot be told apart from a missing one.
     */
    private double grossArea;

    public String getBedroomNum() {
        return bedroomNum;
    }

    public void setBedroomNum(String bedroomNum) {
        this.bedroomNum = bedroomNum;
    }

    public String getLivingroomNum() {
        return livingroomNum;
    }

    public void setLivingroomNum(String livingroomNum) {
        this.livingroomNum = livingroomNum;
    }

    public String getBathroomNum() {
        return bathroomNum;
    }

    public void setBathroomNum(String bathroomNum) {
        this.bathroomNum = bathroomNum;
    }

    public double getGrossArea() {
        return grossArea;
    }

    public void setGrossArea(double grossArea) {
        this.grossArea = grossArea;
    }
}
