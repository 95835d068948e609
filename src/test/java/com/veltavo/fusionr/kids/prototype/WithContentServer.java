package com.veltavo.fusionr.kids.prototype;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** The job tests' classes run against the content server replacement, started once per class. */
public abstract class WithContentServer {

    @BeforeClass
    public static void startServer() {
        Start.startServer();
    }

    @AfterClass
    public static void stopServer() {
        Start.stopServer();
    }
}
