package com.valvivia.mochat.home.entity;

/**
 * The price setting of one kind of call or message.
 */
public class PriceSettingBean {
}
