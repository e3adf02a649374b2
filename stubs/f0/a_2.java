// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the merged callbacks call.
package f0;

public class a_2 implements v.h_2 {
}
