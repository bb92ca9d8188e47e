package com.elvemex.luckydraw;

/**
 * One row of the player table. user_level doubles as the language index (see MainActivity),
 * user_rate is "1" once the user has rated the app, and remark03 holds level records.
 */
public class Player {

    private String user_level, user_rate, remark03;

    public String get_user_level() {
        return user_level;
    }

    public void set_user_level(String user_level) {
        this.user_level = user_level;
    }

    public String get_user_rate() {
        return user_rate;
    }

    public void set_user_rate(String user_rate) {
        this.user_rate = user_rate;
    }

    public String get_remark03() {
        return remark03;
    }

    public void set_remark03(String remark03) {
        this.remark03 = remark03;
    }
}
