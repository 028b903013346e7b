package com.brimevio.main.lpr.yuchuang.Http.Bean;

/**
 * Body of user/edit: sets the field flagName of the device's user to flagValue.
 */
public class SetWxIDBean {
    /**
     * dev_id picks the user; flagName names the field to change and flagValue its new value.
     */
    private String dev_id;
    private String flagName;
    private String flagValue;

    public void setDev_id(String dev_id) {
        this.dev_id = dev_id;
    }

    public void setFlagName(String flagName) {
        this.flagName = flagName;
    }

    public void setFlagValue(String flagValue) {
        this.flagValue = flagValue;
    }
}
