// Stand-in for ExoPlayer's SCTE-35 command base (not served on Maven Central).
package com.google.android.exoplayer2.metadata.scte35;

import com.google.android.exoplayer2.metadata.Metadata;

public abstract class SpliceCommand implements Metadata.Entry {
}
