/*
 * Contract for starting image loads. Each call takes a uri string and a listener, and returns an
 * ImageRequest handle for that load. One overload of each method also takes an integer size limit.
 */
package app.image;

import androidx.annotation.NonNull;

public interface ImageLoader {

    @NonNull
    ImageRequest loadImage(@NonNull String imageUri, @NonNull ImageLoadListener listener);

    @NonNull
    ImageRequest loadImage(
            @NonNull String imageUri,
            @NonNull ImageLoadListener listener,
            int maxImageSize);

    @NonNull
    ImageRequest loadImageBytes(@NonNull String imageUri, @NonNull ImageLoadListener listener);

    @NonNull
    ImageRequest loadImageBytes(
            @NonNull String imageUri,
            @NonNull ImageLoadListener listener,
            int maxNonSvgImageSize);
}
