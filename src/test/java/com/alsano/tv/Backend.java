package com.alsano.tv;

import com.alsano.stub.StubServer;

/**
 * The backend stand-in for the tests, started once on the address of the setting alsano.server.
 */
public class Backend {

    private static StubServer server;

    public static synchronized StubServer get() throws Exception {
        if (server == null) server = StubServer.start(System.getProperty("alsano.server"));
        server.reset();
        return server;
    }

    /** A new server after a test stopped this one. */
    public static synchronized void restart() throws Exception {
        server = null;
        get();
    }
}
