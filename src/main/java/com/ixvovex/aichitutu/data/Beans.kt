/*
 * Data shapes for parsed JSON and intent extras. Every field has a default, so each class also
 * gets a no-argument constructor. ShopBean is Serializable so it can travel as an intent extra.
 */
package com.ixvovex.aichitutu.data

import java.io.Serializable

class DiscoverBean(val title: String = "", val summary: String = "", val picture: String = "", val url: String = "")

class BannerBean(val pic: String = "")

class BannerData(val status: Int = 0, val content: List<BannerBean> = ArrayList())

/** size holds the price before the coupon. */
class ShopBean(
    val pict_url: String = "",
    val title: String = "",
    val quanhou_jiage: String = "",
    val size: String = "",
    val coupon_info_money: String = "",
    val volume: String = ""
) : Serializable

/**
 * loadShops accepts content only when status is 200.
 */
class ShopData(val status: Int = 0, val content: List<ShopBean> = ArrayList())
