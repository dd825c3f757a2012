package com.valvivia.mochat.zego.model;

import java.util.List;

/**
 * The guard products of an anchor: what the user has and what can be bought, with the server's
 * errno and content.
 */
public class OpenGuardEntity {
    public int errno;
    public String content;
    public DataBean data;

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public List<UserGuardProductBean> user_guard_product;
        public List<ProductGuardInfoBean> product_guard_info;

        public void setUser_guard_product(List<UserGuardProductBean> user_guard_product) {
            this.user_guard_product = user_guard_product;
        }

        public void setProduct_guard_info(List<ProductGuardInfoBean> product_guard_info) {
            this.product_guard_info = product_guard_info;
        }

        /** A guard the user holds. */
        public static class UserGuardProductBean {
        }

        /** A guard that can be bought. */
        public static class ProductGuardInfoBean {
        }
    }
}
