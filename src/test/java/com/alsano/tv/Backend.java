package com.alsano.tv;

import com.alsano.stub.SmtpStub;
import com.alsano.stub.StubServer;

/**
 * The backend and mail stand-ins for the tests, each started once on the address of its setting.
 */
public class Backend {

    private static StubServer server;
    private static SmtpStub mail;

    public static synchronized StubServer get() throws Exception {
        if (server == null) server = StubServer.start(System.getProperty("alsano.server"));
        server.reset();
        return server;
    }

    /** The mail stand-in, started once on the port of the setting alsano.smtp.port. */
    public static synchronized SmtpStub mail() throws Exception {
        if (mail == null) mail = new SmtpStub(Integer.parseInt(System.getProperty("alsano.smtp.port")));
        mail.messages.clear();
        return mail;
    }

    /** Serves again after a test stopped the server. */
    public static synchronized void restart() throws Exception {
        server.restart();
    }
}
