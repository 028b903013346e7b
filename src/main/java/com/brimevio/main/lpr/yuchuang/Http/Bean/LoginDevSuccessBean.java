package com.brimevio.main.lpr.yuchuang.Http.Bean;

/**
 * EventBus event posted once this device has been registered on the server.
 */
public class LoginDevSuccessBean {
    /**
     * Set once in the constructor and never changed afterwards.
     */
    private boolean success;

    public LoginDevSuccessBean(boolean success) {
        this.success = success;
    }
}
