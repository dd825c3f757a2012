package com.valvivia.mochat.personal.model;

import unnamed.KeyValueStore;

/**
 * A reply about the user's own profile (trends, photos...) kept on the device under its type.
 */
public class MyUserInfoForSelfModel {
    public String type;
    public String responsejson;

    public void save() {
        new KeyValueStore("my_user_info").putString(type, responsejson);
    }
}
