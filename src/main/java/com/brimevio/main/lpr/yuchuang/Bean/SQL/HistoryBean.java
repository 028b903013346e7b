/*
 * greenDAO entity for one entry or exit record: a generated id, a separate text history_id, the
 * plate, province and city codes, a time string, and a flag that is true when the car came in.
 */
package com.brimevio.main.lpr.yuchuang.Bean.SQL;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 车辆进出记录，carin 为 true 表示进场。
 */
@Entity
public class HistoryBean {

    /**
     * Null before insert; HistoryBeanDao fills it with the new row id, and it is the only key the
     * DAO uses.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * A plain text column separate from id; the table enforces no uniqueness on it.
     */
    private String history_id;
    private String carnum_id;
    private String province_code;
    private String city_code;
    private String time;
    /**
     * Saved as 1 or 0 in a NOT NULL column; reading treats any nonzero value as true.
     */
    private boolean carin;

    public HistoryBean(Long id, String history_id, String carnum_id, String province_code,
            String city_code, String time, boolean carin) {
        this.id = id;
        this.history_id = history_id;
        this.carnum_id = carnum_id;
        this.province_code = province_code;
        this.city_code = city_code;
        this.time = time;
        this.carin = carin;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHistory_id() {
        return this.history_id;
    }

    public void setHistory_id(String history_id) {
        this.history_id = history_id;
    }

    public String getCarnum_id() {
        return this.carnum_id;
    }

    public void setCarnum_id(String carnum_id) {
        this.carnum_id = carnum_id;
    }

    public String getProvince_code() {
        return this.province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getCity_code() {
        return this.city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean getCarin() {
        return this.carin;
    }

    public void setCarin(boolean carin) {
        this.carin = carin;
    }
}
