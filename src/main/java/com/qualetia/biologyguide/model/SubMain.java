package com.qualetia.biologyguide.model;

/**
 * A main card of the home screen: name, description and drawable id.
 */
public class SubMain {
    private String subName, des;
    private int img;

    public SubMain(String subName, String des, int img) {
        this.subName = subName;
        this.des = des;
        this.img = img;
    }

    public String getSubName() {
        return subName;
    }

    public String getDes() {
        return des;
    }

    public int getImg() {
        return img;
    }
}
