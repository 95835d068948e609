// Stand-in for the comScore 5.x analytics API: the configuration that clients are added to; it
// logs each client (tag "comScore").
package com.comscore;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Configuration {
    private final List<PublisherConfiguration> clients = new ArrayList<>();

    Configuration() {
    }

    public void addClient(PublisherConfiguration client) {
        clients.add(client);
        Log.i(Analytics.TAG, "addClient " + client);
    }

    @Override
    public String toString() {
        return "Configuration{clients=" + clients + "}";
    }
}
