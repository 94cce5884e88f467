package com.ixvovex.aichitutu.util

import java.net.HttpURLConnection
import java.net.URL

object HttpUtil {
    /** The body, or null when the request fails. Blocks: call it off the main thread. */
    fun sendGet(url: String, charset: String): String? {
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(url).openConnection() as HttpURLConnection
            // Eight seconds each for connecting and for reading, so a stalled server ends in null.
            connection.connectTimeout = 8000
            connection.readTimeout = 8000
            connection.inputStream.reader(charset(charset)).use { it.readText() }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            // Runs on success and failure alike.
            connection?.disconnect()
        }
    }
}
