/*
 * greenDAO entity with only a generated id and a plate string, stored in CAR_NUM_BEAN; the id
 * stays null until insert, when the DAO writes the new row id back.
 */
package com.brimevio.main.lpr.yuchuang.Bean.SQL;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 车牌记录。
 */
@Entity
public class CarNumBean {

    @Id(autoincrement = true)
    private Long id;
    private String carnum_id;

    public CarNumBean(Long id, String carnum_id) {
        this.id = id;
        this.carnum_id = carnum_id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCarnum_id() {
        return this.carnum_id;
    }

    public void setCarnum_id(String carnum_id) {
        this.carnum_id = carnum_id;
    }
}
