package app.decoder;

import com.google.android.exoplayer2.metadata.Metadata;

import java.nio.ByteBuffer;

/** Decodes one metadata sample into its entries. */
public abstract class BaseMetadataDecoder {
    /**
     * The timing in input and the bytes in buffer belong to one sample.
     */
    public abstract Metadata decode(MetadataBuffer input, ByteBuffer buffer);
}
