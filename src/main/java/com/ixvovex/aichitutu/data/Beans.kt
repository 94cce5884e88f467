package com.ixvovex.aichitutu.data

import java.io.Serializable

/** One item of the discover lists in assets/discover*.json. */
class DiscoverBean(val title: String = "", val summary: String = "", val picture: String = "", val url: String = "")

/** One banner of the api_lunbo answer. */
class BannerBean(val pic: String = "")

/** The api_lunbo answer. */
class BannerData(val status: Int = 0, val content: List<BannerBean> = ArrayList())

/** One product of the api_quanwang answer; size holds the price before the coupon. */
class ShopBean(
    val pict_url: String = "",
    val title: String = "",
    val quanhou_jiage: String = "",
    val size: String = "",
    val coupon_info_money: String = "",
    val volume: String = ""
) : Serializable

/** The api_quanwang answer. */
class ShopData(val status: Int = 0, val content: List<ShopBean> = ArrayList())
