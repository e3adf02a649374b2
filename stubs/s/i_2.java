// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the Switch runnables call.
package s;

public interface i_2 {
    void o(t.e_2 counters);

    void d(Exception error);

    void b(String name);

    void p(Exception error);

    class a_2 {
        public i_2 b;
    }
}
