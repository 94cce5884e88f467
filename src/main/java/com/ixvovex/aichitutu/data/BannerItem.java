package com.ixvovex.aichitutu.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds banner entries; the list starts empty rather than null, though setList accepts any list.
 */
public class BannerItem {
    private List<BannerBean> list = new ArrayList<>();

    public List<BannerBean> getList() {
        return list;
    }

    public void setList(List<BannerBean> list) {
        this.list = list;
    }
}
