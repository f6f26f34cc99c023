/*
 * Holds one user's profile fields, filled by setters and read by getters; UserInfoStore writes
 * each field to the saved preferences and reads it back. The string fields start as empty strings
 * rather than null, so a freshly made instance reads as a user with id 0 and blank text
 * everywhere. That same empty instance is what the store hands back when nothing is saved.
 */
package com.jaldezo.zsxuebang.user;

/**
 * The logged-in user as the login answer gives it.
 */
public class UserInfo {

    /**
     * The one id behind getUserId, getUid and getCloudRootPath; it stays 0 until set.
     */
    private int id;
    /**
     * headImg and headImgUrl are separate fields, each saved under its own key by the store.
     */
    private String headImg = "";
    private int sex;
    private long birthday;
    private String headImgUrl = "";
    private String nickname = "";
    private String phone = "";
    private String username = "";
    private String userSig = "";

    /**
     * getUserId and getUid read the same field, so either gives the same value.
     */
    public int getUserId() {
        return id;
    }

    public int getUid() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The user's folder in cloud storage, without the closing "/".
     */
    public String getCloudRootPath() {
        // Example: id 1002 gives "1002", and an unset id gives "0".
        return String.valueOf(id);
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
