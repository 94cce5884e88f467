package com.ixvovex.aichitutu.data;

/** One product row or tile of a product list. */
public class ShopItem {
    private ShopBean data;

    public ShopBean getData() {
        return data;
    }

    public void setData(ShopBean data) {
        this.data = data;
    }
}
