/*
 * Immutable value holding a decoded bitmap, the uri it came from and the sample size used.
 * Equality and hashing use the bitmap, the sample size and the uri. The constructor always sets
 * bytes to null, and neither equals nor hashCode reads that field.
 */
package app.image;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adcolony.sdk.s_2;

public final class ImageHolder {

    @NonNull
    public final Bitmap bitmap;

    @Nullable
    public final Uri uri;

    @Nullable
    public final byte[] bytes;

    @NonNull
    public final int sampleSize;

    /**
     * Constructor for image loaded as Bitmap.
     */
    public ImageHolder(@NonNull Bitmap bitmap, @Nullable Uri uri, @NonNull int sampleSize) {
        this.bitmap = bitmap;
        this.uri = uri;
        this.bytes = null;
        this.sampleSize = sampleSize;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ImageHolder that = (ImageHolder) o;

        if (!bitmap.equals(that.bitmap)) {
            return false;
        }
        if (sampleSize != that.sampleSize) {
            return false;
        }
        // A null uri matches only another null uri; otherwise Uri.equals decides.
        return uri != null ? uri.equals(that.uri) : that.uri == null;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, in the same order, so equal holders
        // get equal hash codes; a null uri adds 0.
        int result = bitmap.hashCode();
        result = 31 * result + s_2.c(sampleSize);
        result = 31 * result + (uri != null ? uri.hashCode() : 0);
        return result;
    }
}
