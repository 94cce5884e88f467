/*
 * Measures and clears the app's caches. The size is the byte total of all files under the internal
 * and external cache folders. Clearing runs Glide's disk clear on a new thread, then its memory
 * clear on the main thread, then posts true under key_clear_cache_success on LiveDataBus.
 */
package com.ixvovex.model.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import java.util.Locale

object FileUtil {
    /** Size of the cache folders, e.g. "1.2MB". */
    fun getCacheSize(context: Context): String {
        val dirs = listOfNotNull(context.cacheDir, context.externalCacheDir)
        val size = dirs.sumOf { dir -> dir.walk().filter { it.isFile }.sumOf { it.length() } }
        val kb = size / 1024.0
        return when {
            size < 1024 -> "${size}B"
            // E.g. 1536 bytes give kb 1.5 and "1.5KB"; Locale.US keeps the decimal point a dot.
            kb < 1024 -> "%.1fKB".format(Locale.US, kb)
            kb < 1024 * 1024 -> "%.1fMB".format(Locale.US, kb / 1024)
            else -> "%.1fGB".format(Locale.US, kb / 1024 / 1024)
        }
    }

    /** Glide clears its disk cache off the main thread, its memory cache on it. */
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
