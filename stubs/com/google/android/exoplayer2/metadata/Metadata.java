// Stand-in for ExoPlayer's metadata holder (not served on Maven Central): the entries of one sample.
package com.google.android.exoplayer2.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class Metadata implements Parcelable {
    /** One decoded piece of metadata. */
    public interface Entry {
    }

    private final Entry[] entries;

    public Metadata(Entry... entries) {
        this.entries = entries;
    }

    public int length() {
        return entries.length;
    }

    public Entry get(int index) {
        return entries[index];
    }

    @Override
    public String toString() {
        return "entries=" + Arrays.toString(entries);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the count here; ExoPlayer also parcels each entry.
        dest.writeInt(entries.length);
    }
}
