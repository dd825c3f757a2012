package com.valvivia.mochat.zego.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.ApiResult2;

/**
 * The reply with the mounts for sale.
 */
public class MountShopEntity extends ApiResult2 {

    /** The mounts for sale, which the reply's data lists under "products". */
    public List<ProductsBean> getProducts() {
        return new Gson().fromJson(getJsonData().get("products"), new TypeToken<List<ProductsBean>>() {
        }.getType());
    }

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
