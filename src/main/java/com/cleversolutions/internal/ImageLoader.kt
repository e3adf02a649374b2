package com.cleversolutions.internal

import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import com.cleversolutions.basement.Basement
import com.cleversolutions.internal.services.ServiceLocator
import okhttp3.Request

/**
 * Downloads an image with the shared HTTP client on the executor and sets it on the view on the
 * main thread. A failed download leaves the view as it was.
 */
internal object ImageLoader {
    fun load(view: ImageView, uri: Uri) {
        Basement.executor.execute {
            try {
                val request = Request.Builder().url(uri.toString()).build()
                val bitmap = ServiceLocator.httpClient.newCall(request).execute().use { response ->
                    response.body()?.byteStream()?.let { BitmapFactory.decodeStream(it) }
                }
                if (bitmap != null) Basement.postMain { view.setImageBitmap(bitmap) }
                else Log.w("CAS", "Image not decoded: $uri")
            } catch (t: Throwable) {
                Log.w("CAS", "Image load failed: $uri: $t")
            }
        }
    }
}
