package app.ads;

import androidx.annotation.Nullable;

/**
 * an interface that describes an object that can give clients {@link ActionListener}s
 */
public interface ActionListenerProvider {
    /**
     * may return null, so callers must check before invoking onAccept or onReject.
     */
    @Nullable
    ActionListener getActionListener();
}
