/*
 * Callbacks the view model uses to update and end the age gate screen.
 */
package com.veltavo.fusionr.kids.prototype.age;

public interface AgeGateView {
    void showWarning(boolean enable);

    void close();

    void ageCheckPass();

    void ageCheckFailed();
}
