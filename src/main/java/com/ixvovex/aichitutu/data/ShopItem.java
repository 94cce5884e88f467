package com.ixvovex.aichitutu.data;

/**
 * Wraps one ShopBean; the product adapters register their binders for this type.
 */
public class ShopItem {
    private ShopBean data;

    public ShopBean getData() {
        return data;
    }

    public void setData(ShopBean data) {
        this.data = data;
    }
}
