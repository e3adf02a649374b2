// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package e0;

public class c implements v.h_2 {
}
