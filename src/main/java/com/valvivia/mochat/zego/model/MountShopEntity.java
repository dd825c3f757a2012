package com.valvivia.mochat.zego.model;

import unnamed.ApiResult2;

/**
 * The reply with the mounts for sale.
 */
public class MountShopEntity extends ApiResult2 {

    /** A mount for sale: its picture, name, price label and money. */
    public static class ProductsBean {
        private String productid;
        private String name;
        private String url;
        private String label;
        private String money;

        public String getProductid() {
            return productid;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getLabel() {
            return label;
        }

        public String getMoney() {
            return money;
        }
    }
}
