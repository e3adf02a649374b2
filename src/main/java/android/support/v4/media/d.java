/*
 * Static helpers that build or extend StringBuilders, pass composed text to loggers and reporters,
 * supply a one-item dispatcher-factory iterator, add a hashed layout rule, and name small integer
 * codes. No method keeps state between calls.
 */
package android.support.v4.media;

import android.widget.RelativeLayout;

import com.applovin.impl.sdk.x_2;
import com.applovin.mediation.MaxAdListener;
import com.inmobi.media.go;
import com.inmobi.media.hp;
import com.ironsource.mediationsdk.logger.IronLog;
import com.my.target.c9;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import org.json.JSONException;

public final class d {
    public static StringBuilder a(int capacity, String prefix, String suffix, String keyName, String keyValue) {
        return new StringBuilder(capacity).append(prefix).append(suffix).append(keyName).append(keyValue);
    }

    public static StringBuilder b(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder c(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * Yields exactly one factory, an AndroidDispatcherFactory; any Throwable while building it is
     * rethrown as ServiceConfigurationError, the error type ServiceLoader iterators use.
     */
    public static Iterator d() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable thr) {
            throw new ServiceConfigurationError(thr.getMessage(), thr);
        }
    }

    public static void e(String id, int offset, RelativeLayout.LayoutParams params, int rule) {
        // The anchor id is the hash code of id from offset on, so equal suffixes give equal
        // anchors; an offset past the end of id throws.
        params.addRule(rule, id.substring(offset).hashCode());
    }

    public static void f(StringBuilder builder, MaxAdListener listener, x_2 logger, String tag) {
        logger.b(tag, builder.append(listener).toString());
    }

    public static void g(StringBuilder builder, String message, IronLog logger) {
        logger.verbose(builder.append(message).toString());
    }

    public static void h(StringBuilder builder, String name, String value, String tag, String tagValue) {
        builder.append(name).append(value).append(tag).append(tagValue);
    }

    public static void i(Throwable error, StringBuilder builder) {
        // The message is appended before the builder's whole text is passed on, so the caller's
        // builder is changed too.
        builder.append(error.getMessage());
        c9.a(builder.toString());
    }

    public static void j(JSONException error, go errorReporter) {
        errorReporter.a(new hp(error));
    }

    /**
     * Codes 1 to 5 have names, 1 being TIME_UNIT_UNKNOWN; any other value returns the text null,
     * not a null reference.
     */
    public static String k(int value) {
        if (value != 1) {
            if (value == 2) {
                return "DAY";
            }
            if (value == 3) {
                return "WEEK";
            }
            if (value == 4) {
                return "MONTH";
            }
            if (value == 5) {
                return "YEAR";
            }
            return "null";
        }
        return "TIME_UNIT_UNKNOWN";
    }

    public static String l(int kind) {
        if (kind != 1) {
            if (kind != 2) {
                // As in k, unmatched kinds give the text null; only 1, 2 and 3 are named.
                return kind != 3 ? "null" : "SLIDER";
            }
            return "WORM";
        }
        return "SCALE";
    }
}
