/*
 * Handle for an image load that has been started; its only operation cancels the load.
 */
package app.image;

public interface ImageRequest {

    void cancel();
}
