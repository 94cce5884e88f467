/*
 * One USER_DATA row; UserDataDao reads and sets its public fields directly.
 */
package com.ixvovex.model.data;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** 本地用户，主键 id 即手机号 */
@Entity
public class UserData {
    @Id
    public Long id;
    public String password;
    public String userName;
    public String portrait;
    /**
     * Primitive, so it defaults to 0 and always has a value for the NOT NULL GENDER column.
     */
    public int gender;
    public String signature;

    public UserData(Long id, String password, String userName, String portrait, int gender, String signature) {
        this.id = id;
        this.password = password;
        this.userName = userName;
        this.portrait = portrait;
        this.gender = gender;
        this.signature = signature;
    }

    /**
     * UserDataDao.readEntity uses this to create an empty object, then fills it.
     */
    public UserData() {
    }
}
