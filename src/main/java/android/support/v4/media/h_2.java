/*
 * Single-call wrappers over AudioTrack, Icon, Context and the PrintAttributes and StaticLayout
 * builders, each returning or applying one platform result.
 */
package android.support.v4.media;

import android.content.Context;
import android.graphics.drawable.Icon;
import android.media.AudioTrack;
import android.os.UserManager;
import android.print.PrintAttributes;
import android.text.StaticLayout;

import java.nio.ByteBuffer;

public final class h_2 {
    public static int b(AudioTrack audioTrack, ByteBuffer audioData, int sizeInBytes, long timestamp) {
        // Returns the result of AudioTrack.write, which is the bytes written or a negative error
        // code; write mode 1 is passed as is.
        return audioTrack.write(audioData, sizeInBytes, 1, timestamp);
    }

    public static Icon g(int resId, String packageName) {
        return Icon.createWithResource(packageName, resId);
    }

    public static Object k(Context context) {
        // The return type is Object, so callers must cast to UserManager themselves.
        return context.getSystemService(UserManager.class);
    }

    public static void q(PrintAttributes.Builder builder, int mode) {
        builder.setDuplexMode(mode);
    }

    public static void r(StaticLayout.Builder builder, int lineCount) {
        builder.setMaxLines(lineCount);
    }
}
