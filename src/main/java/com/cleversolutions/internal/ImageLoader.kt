package com.cleversolutions.internal

import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import com.applovin.exoplayer2.b.SwitchLoadRunnable
import com.cleversolutions.basement.Basement
import com.cleversolutions.internal.services.ServiceLocator
import okhttp3.Request

/**
 * Loads images into views: [load] posts the image-load branch of [SwitchLoadRunnable] to the main
 * thread, which calls [download]: the image comes with the shared HTTP client on the executor and
 * is set on the view on the main thread. A failed download leaves the view as it was.
 */
internal object ImageLoader {
    fun load(view: ImageView, uri: Uri) {
        Basement.postMain(SwitchLoadRunnable(uri, view, 3))
    }

    fun download(view: ImageView, uri: Uri) {
        // The network call and decoding run off the main thread.
        Basement.executor.execute {
            try {
                val request = Request.Builder().url(uri.toString()).build()
                // use closes the response even when decoding throws.
                val bitmap = ServiceLocator.httpClient.newCall(request).execute().use { response ->
                    response.body()?.byteStream()?.let { BitmapFactory.decodeStream(it) }
                }
                // setImageBitmap must run on the main thread, hence the post.
                if (bitmap != null) Basement.postMain { view.setImageBitmap(bitmap) }
                else Log.w("CAS", "Image not decoded: $uri")
            } catch (t: Throwable) {
                // Any failure, including a malformed URL, is only logged.
                Log.w("CAS", "Image load failed: $uri: $t")
            }
        }
    }
}
