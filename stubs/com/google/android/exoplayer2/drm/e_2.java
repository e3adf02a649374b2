// Stand-in for the obfuscated ExoPlayer copy bundled by ad SDKs: only the members the Switch runnables call.
package com.google.android.exoplayer2.drm;

public interface e_2 {
    void A(int windowIndex, Object periodId);

    void x(int windowIndex, Object periodId);

    void w(int windowIndex, Object periodId);

    void B(int windowIndex, Object periodId, Exception error);

    class a_2 {
        public int a;
        public Object b;

        public void e(Exception error) {
            stubs.StubCalls.record("drm.e_2.a_2.e", this, error);
        }

        public void c() {
            stubs.StubCalls.record("drm.e_2.a_2.c", this);
        }
    }
}
