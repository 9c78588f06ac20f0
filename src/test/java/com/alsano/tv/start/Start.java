package com.alsano.tv.start;

import com.alsano.stub.SmtpStub;
import com.alsano.stub.StubServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The start command: brings up the backend stand-in on the address of the setting alsano.server
 * and the mail stand-in on alsano.smtp.port, and runs StartScreen under Robolectric.
 */
public class Start {

    public static void main(String[] args) {
        StubServer server = null;
        SmtpStub mail = null;
        int code = 1;
        try {
            server = StubServer.start(System.getProperty("alsano.server"));
            mail = new SmtpStub(Integer.parseInt(System.getProperty("alsano.smtp.port")));
            Result result = JUnitCore.runClasses(StartScreen.class);
            result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
            code = result.wasSuccessful() ? 0 : 1;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (server != null) server.stop();
            if (mail != null) System.out.println("mails received by the SMTP stand-in: " + mail.messages.size());
        }
        System.exit(code);
    }
}
