package app.ads;

/** The settings an ad is loaded with. */
public interface AdConfig {
}
