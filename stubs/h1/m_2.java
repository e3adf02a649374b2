// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the Switch runnables call.
package h1;

public interface m_2 {
    void j(t.e_2 counters);

    void a(String name);

    void m(t.e_2 counters);

    default void q() {
    }

    default void c(q.p0_2 format, t.i_2 info) {
    }

    class a_2 {
        public m_2 b;
    }
}
