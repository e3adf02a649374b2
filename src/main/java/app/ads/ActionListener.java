/*
 * Callback pair with one method for accepting and one for rejecting.
 */
package app.ads;

public interface ActionListener {
    void onAccept();
    void onReject();
}
