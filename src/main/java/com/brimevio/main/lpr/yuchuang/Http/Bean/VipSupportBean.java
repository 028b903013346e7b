package com.brimevio.main.lpr.yuchuang.Http.Bean;

/**
 * One VIP benefit on the pay screen: its name and its icon.
 */
public class VipSupportBean {
    private String name;
    /**
     * The icon is kept as an int, not as loaded image data.
     */
    private int img;

    public VipSupportBean(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }
}
