/*
 * greenDAO entity for one row of the shared plate list: plate, room number, phone and time as
 * text, plus a flag that puts the row on the black list when true and on the white list when
 * false.
 */
package com.brimevio.main.lpr.yuchuang.Bean.SQL;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 黑白名单车牌，balckCar 为 true 表示黑名单，false 表示白名单。
 */
@Entity
public class BlackBean {

    /**
     * Null until the row is inserted; the DAO then writes the new row id back here, and a non-null
     * id makes insertOrReplace overwrite that row instead of adding one.
     */
    @Id(autoincrement = true)
    private Long id;
    private String carnum_id;
    private String room_num;
    private String phone;
    private String time;
    /**
     * Stored as 1 or 0 in a NOT NULL column, so the table never holds a null flag.
     */
    private boolean balckCar;

    public BlackBean(Long id, String carnum_id, String room_num, String phone, String time,
            boolean balckCar) {
        this.id = id;
        this.carnum_id = carnum_id;
        this.room_num = room_num;
        this.phone = phone;
        this.time = time;
        this.balckCar = balckCar;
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

    public String getRoom_num() {
        return this.room_num;
    }

    public void setRoom_num(String room_num) {
        this.room_num = room_num;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean getBalckCar() {
        return this.balckCar;
    }

    public void setBalckCar(boolean balckCar) {
        this.balckCar = balckCar;
    }
}
