/*
 * One-method callback that is given a non-null Context for an ad-choices click.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

public interface AdChoicesListener {
    void handleAdChoicesClick(@NonNull Context context);
}
