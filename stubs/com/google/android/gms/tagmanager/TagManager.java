// Stand-in for Google Tag Manager: a tag/analytics service. A container load really completes: its
// PendingResult calls the callback on the main looper with a ContainerHolder of status success.
// It logs what it is given (tag "GTM").
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;

import java.util.concurrent.TimeUnit;

public class TagManager {
    static final String TAG = "GTM";

    private static TagManager instance;

    private final DataLayer dataLayer = new DataLayer();

    private TagManager() {
    }

    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager();
        }
        return instance;
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }

    /**
     * Only logs the default resource id and completes at once, whereas Tag Manager loads the
     * container and may fall back to that resource.
     */
    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        Log.i(TAG, "loadContainerPreferNonDefault " + containerId + " default resource " + defaultContainerResourceId);
        return new ContainerLoad(new ContainerHolder(new Container(containerId)));
    }

    /** A load that has completed: callbacks get the holder on the main looper. */
    private static class ContainerLoad extends PendingResult<ContainerHolder> {
        private final ContainerHolder containerHolder;
        private boolean canceled;

        ContainerLoad(ContainerHolder containerHolder) {
            this.containerHolder = containerHolder;
        }

        @Override
        public ContainerHolder await() {
            return containerHolder;
        }

        @Override
        public ContainerHolder await(long time, TimeUnit unit) {
            return containerHolder;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public void setResultCallback(ResultCallback<? super ContainerHolder> callback) {
            setResultCallback(callback, 0, TimeUnit.MILLISECONDS);
        }

        /**
         * The timeout is ignored, unlike Tag Manager, where an expired wait gives a timeout
         * status.
         */
        @Override
        public void setResultCallback(final ResultCallback<? super ContainerHolder> callback, long time, TimeUnit unit) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!canceled) {
                    Log.i(TAG, "container loaded: " + containerHolder.getContainer());
                    callback.onResult(containerHolder);
                }
            });
        }
    }
}
