package app.decoder;

/** The timing of one metadata sample. */
public class MetadataBuffer {
    /**
     * Public and mutable; set per sample before decode reads it.
     */
    public long timeUs;
    public long offsetUs;
}
