// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the Switch runnables call.
package g1;

public class u_2 {
    public int b() {
        return 0;
    }

    public interface a_2 {
        void onNetworkTypeChanged(int networkType);
    }
}
