// Stand-in for Google Tag Manager: holds the loaded container. Its status is always success;
// refresh() logs (tag "GTM") and then tells the container-available listener, on the main looper.
package com.google.android.gms.tagmanager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class ContainerHolder implements Result {
    public interface ContainerAvailableListener {
        void onContainerAvailable(ContainerHolder containerHolder, String containerVersion);
    }

    private final Container container;
    private ContainerAvailableListener containerAvailableListener;

    ContainerHolder(Container container) {
        this.container = container;
    }

    @Override
    public Status getStatus() {
        return Status.RESULT_SUCCESS;
    }

    public Container getContainer() {
        return container;
    }

    public void setContainerAvailableListener(ContainerAvailableListener listener) {
        this.containerAvailableListener = listener;
    }

    public void refresh() {
        Log.i(TagManager.TAG, "refresh " + container);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (containerAvailableListener != null) {
                containerAvailableListener.onContainerAvailable(this, container.getContainerId());
            }
        });
    }
}
