package com.ixvovex.model.data;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** 本地用户，主键 id 即手机号 */
@Entity
public class UserData {
    @Id
    private Long id;
    private String password;
    private String userName;
    private String portrait;
    private int gender;
    private String signature;

    public UserData(Long id, String password, String userName, String portrait, int gender, String signature) {
        this.id = id;
        this.password = password;
        this.userName = userName;
        this.portrait = portrait;
        this.gender = gender;
        this.signature = signature;
    }

    public UserData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
