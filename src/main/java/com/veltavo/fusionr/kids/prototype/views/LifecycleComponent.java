package com.veltavo.fusionr.kids.prototype.views;

/**
 * An interface for view components that need to know about their respective activity's lifecycle
 */
public interface LifecycleComponent {
    /**
     * Each method follows the activity callback of the same name.
     */
    void onStart();
    void onStop();
    void onResume();
    void onPause();
}
