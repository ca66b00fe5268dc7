package com.qualetia.biologyguide.model;

/**
 * A top card of the home screen: name and drawable id.
 */
public class subTop {
    private String subName;
    private int img;

    public subTop(String subName, int img) {
        this.subName = subName;
        this.img = img;
    }

    public String getSubName() {
        return subName;
    }

    public int getImg() {
        return img;
    }
}
