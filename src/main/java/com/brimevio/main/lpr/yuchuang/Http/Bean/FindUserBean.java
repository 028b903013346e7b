package com.brimevio.main.lpr.yuchuang.Http.Bean;

/**
 * Body of user/searchone: the user is looked up by flagName = flagValue.
 */
public class FindUserBean {
    /**
     * No getters: this bean is only filled and sent as a request body.
     */
    private String flagName;
    private String flagValue;

    public void setFlagName(String flagName) {
        this.flagName = flagName;
    }

    public void setFlagValue(String flagValue) {
        this.flagValue = flagValue;
    }
}
