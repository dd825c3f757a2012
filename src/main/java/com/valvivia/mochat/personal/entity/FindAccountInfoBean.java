/*
 * Holds an account's profile and sign-in fields behind getters only; with private fields and no
 * setters, values can come only through reflection, otherwise they stay null.
 */
package com.valvivia.mochat.personal.entity;

/** An account already registered for this sign-in, to switch to. */
public class FindAccountInfoBean {
    /**
     * Every value, age included, is kept as a string.
     */
    private String nickname, headpho, userid, usersig, password, age, sex, username;

    public String getNickname() { return nickname; }
    public String getHeadpho() { return headpho; }
    public String getUserid() { return userid; }
    public String getUsersig() { return usersig; }
    public String getPassword() { return password; }
    public String getAge() { return age; }
    public String getSex() { return sex; }
    public String getUsername() { return username; }
}
