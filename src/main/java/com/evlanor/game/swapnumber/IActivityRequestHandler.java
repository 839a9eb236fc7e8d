/*
 * Callbacks the game uses to reach its host: ads, the first-launch flag, and analytics events.
 */
package com.evlanor.game.swapnumber;

public interface IActivityRequestHandler {

    void onShowAd(boolean show);

    boolean isFirstLaunched();

    void setFirstLaunchedDisabled();

    void onSendGaEvent(String category, String action,
                       String label, long value);

}
