/*
 * Reads a JSON array of DiscoverBean from the asset file named by name and returns it as a list,
 * rebuilt fresh on every call.
 */
package com.ixvovex.aichitutu.data

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.InputStreamReader

object DataManager {

    private val gson: Gson by lazy { Gson() }

    private var mDiscoverList:MutableList<DiscoverBean> = ArrayList()

    fun getDiscoverList(context: Context, name:String):List<DiscoverBean>{
        mDiscoverList = ArrayList()
        val listType = object : TypeToken<List<DiscoverBean>>() {}.type
        // For name "discover1" this opens discover1.json in assets, and use closes the reader even
        // if parsing throws.
        val list: List<DiscoverBean> = InputStreamReader(context.assets.open("${name}.json")).use { gson.fromJson(it, listType) }
        mDiscoverList.addAll(list)
        return mDiscoverList
    }
}
