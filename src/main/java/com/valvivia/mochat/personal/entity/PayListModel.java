package com.valvivia.mochat.personal.entity;

import com.valvivia.mochat.chat.bean.CommonHintBean;

import java.util.List;

/**
 * The pay screen: the user's balance, the advert page above the products and its height in dp,
 * the products, and the hint shown when leaving without paying.
 */
public class PayListModel {
    public String money, mainadurl, adheight;
    public List<PayProductsInfo> products;
    public CommonHintBean payCommonHintBean;
}
