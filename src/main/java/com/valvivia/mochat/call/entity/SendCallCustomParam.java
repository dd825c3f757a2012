package com.valvivia.mochat.call.entity;

/**
 * The caller's own details that travel with a call invitation, and their JSON snapshot.
 */
public class SendCallCustomParam {
    public String userid, usernum, nickname, headpho, sex, charmvalue, plutevalue;
    public String sendcallinfo;
}
