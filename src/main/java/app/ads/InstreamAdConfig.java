/*
 * Extends AdConfig with the same cache policy and nullable MenuFactory as BannerAdConfig.
 */
package app.ads;

import androidx.annotation.Nullable;

import menu.MenuFactory;

public interface InstreamAdConfig extends AdConfig {
    int getCachePolicy();
    @Nullable MenuFactory getMenuFactory();
}
