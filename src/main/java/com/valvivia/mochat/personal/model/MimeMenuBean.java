package com.valvivia.mochat.personal.model;

/**
 * An entry of the "me" page: its key, name and link, the right-hand title and link of the page it
 * opens, and the hints shown beside it as a box or a line menu (the "lady" ones to women).
 */
public class MimeMenuBean {
    public String key;
    public String name;
    public String jumpurl;
    public String rightname;
    public String rightjumpurl;
    public String boxhint;
    public String boxhintlady;
    public String linehint;
    public String linehintlady;
}
