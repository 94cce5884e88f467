package com.ixvovex.model.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import java.io.File
import java.util.Locale

object FileUtil {

    /** Size of the app's cache folders (Glide's disk cache lies in cacheDir), e.g. "1.2MB". */
    fun getCacheSize(context: Context): String {
        var size = folderSize(context.cacheDir)
        context.externalCacheDir?.let { size += folderSize(it) }
        val kb = size / 1024.0
        return when {
            size < 1024 -> "${size}B"
            kb < 1024 -> String.format(Locale.US, "%.1fKB", kb)
            kb < 1024 * 1024 -> String.format(Locale.US, "%.1fMB", kb / 1024)
            else -> String.format(Locale.US, "%.1fGB", kb / 1024 / 1024)
        }
    }

    private fun folderSize(dir: File): Long = dir.walk().filter { it.isFile }.sumOf { it.length() }

    /** Glide clears its disk cache only off the main thread and its memory cache only on it. */
    fun clearImageAllCache(context: Context) {
        val app = context.applicationContext
        Thread {
            Glide.get(app).clearDiskCache()
            Handler(Looper.getMainLooper()).post {
                Glide.get(app).clearMemory()
                LiveDataBus.get().with("key_clear_cache_success", Boolean::class.java).postValue(true)
            }
        }.start()
    }
}
