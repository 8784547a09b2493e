/*
 * Mutable holder with a getter and setter for each field. Fields left unset stay null, and num
 * stays 0, so a subscriber reading num cannot tell an unset value from a real 0.
 */
package com.ixderel.tool;

/**
 * EventBus 传递的消息：昵称、头像地址、城市（区域编码）和计费方式。
 */
public class Event {

    private String nickName;
    private String imagePath;
    private String city;
    private int num;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
