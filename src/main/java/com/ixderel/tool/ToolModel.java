/*
 * Plain row model with one getter and setter for each field and no logic. Fields that are never
 * set keep their defaults: null for the strings, and 0 for image and image_title.
 */
package com.ixderel.tool;

/**
 * 列表的一行：抽屉（text、image）和认证信息（text_name、text_information、image_title）。
 */
public class ToolModel {

    private String text;
    /**
     * image and image_title hold ints, not paths or bitmaps, so an unset one reads as 0.
     */
    private int image;
    private String text_information;
    private String text_name;
    private int image_title;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getText_information() {
        return text_information;
    }

    public void setText_information(String text_information) {
        this.text_information = text_information;
    }

    public String getText_name() {
        return text_name;
    }

    public void setText_name(String text_name) {
        this.text_name = text_name;
    }

    public int getImage_title() {
        return image_title;
    }

    public void setImage_title(int image_title) {
        this.image_title = image_title;
    }
}
