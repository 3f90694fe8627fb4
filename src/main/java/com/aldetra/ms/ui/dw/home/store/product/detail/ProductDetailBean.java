/*
 * Extends the menu goods model so the detail screen can reuse its getters; Gson fills these extra
 * fields along with the inherited ones. images feeds the banner and collectId the collect icon.
 */
package com.aldetra.ms.ui.dw.home.store.product.detail;

import com.google.gson.annotations.SerializedName;
import com.aldetra.ms.ui.dw.home.store.product.ProductBean;

import java.util.List;

/**
 * The goods detail: a menu goods item plus its pictures, shop and the user's collect id.
 */
public class ProductDetailBean extends ProductBean.ProductDetailBean {

    private List<String> images;
    @SerializedName("shop_id")
    private int shopId;
    /**
     * 0 when the user has not collected the goods.
     */
    @SerializedName("collect_id")
    private int collectId;

    public List<String> getImages() {
        return images;
    }

    public int getShopId() {
        return shopId;
    }

    public int getCollectId() {
        return collectId;
    }
}
