/*
 * Keeps one MutableLiveData per key, made on its first with call and shared by every later caller
 * of that key.
 */
package com.ixvovex.model.util

import androidx.lifecycle.MutableLiveData

/** Events between screens: one MutableLiveData per key. */
object LiveDataBus {
    private val bus = HashMap<String, MutableLiveData<Any>>()

    fun get(): LiveDataBus = this

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> = bus.getOrPut(key) { MutableLiveData() } as MutableLiveData<T>
}
