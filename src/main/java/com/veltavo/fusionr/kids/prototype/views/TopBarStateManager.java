/*
 * Turns connectivity readings into top bar states. Going offline shows red at once; coming back
 * online shows green, then the normal bar after a three-second timer.
 */
package com.veltavo.fusionr.kids.prototype.views;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class TopBarStateManager {

    public enum State {NORMAL, OFFLINE_RED, BACK_ONLINE_GREEN, RESET_STATE;}

    private Subscription greenTimer;

    /**
     * false leads to red and true to green; a null Boolean throws on unboxing.
     */
    public void handleChange(Boolean connectionChanges, TopBarComponent componentView) {
        if (!connectionChanges) {
            gotoRed(componentView);
        } else {
            gotoGreen(componentView);
        }
    }

    public void gotoGreen(TopBarComponent componentView) {
        componentView.setState(TopBarStateManager.State.BACK_ONLINE_GREEN);
        // green lasts 3 seconds before moving back to NORMAL
        cancelGreenTimer();
        // RxJava's timer emits on its computation scheduler, which is why setState posts its work
        // to the UI thread.
        greenTimer = Observable.timer(3, TimeUnit.SECONDS)
                .subscribe(trigger -> componentView.setState(TopBarStateManager.State.NORMAL));
    }

    public void gotoRed(TopBarComponent componentView) {
        // Cancelling first stops a pending green timer from switching a newly red bar to NORMAL.
        cancelGreenTimer();
        componentView.setState(TopBarStateManager.State.OFFLINE_RED);
    }

    private void cancelGreenTimer() {
        if (greenTimer != null) {
            greenTimer.unsubscribe();
            greenTimer = null;
        }
    }

}
