package com.valvivia.mochat.personal.entity;

/** One of the accounts a sign-in could continue as. */
public class FindAccountListBean extends FindAccountInfoBean {
}
