/*
 * greenDAO entity whose only field is the key, stored in SERVE_DATA.
 */
package com.ixvovex.model.data;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ServeData {
    @Id
    public Long id;
}
