package com.alsano.tv.start;

import com.alsano.stub.StubServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The start command: brings up the backend stand-in on the address of the setting alsano.server
 * and runs StartScreen under Robolectric.
 */
public class Start {

    public static void main(String[] args) {
        StubServer server = null;
        int code = 1;
        try {
            server = StubServer.start(System.getProperty("alsano.server"));
            Result result = JUnitCore.runClasses(StartScreen.class);
            result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
            code = result.wasSuccessful() ? 0 : 1;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (server != null) server.stop();
        }
        System.exit(code);
    }
}
