/*
 * Stand-in for the mail server that takes the app's crash-log mail: a small SMTP server, own
 * code, on this machine. It accepts any account and keeps each message it is sent.
 */
package com.alsano.stub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmtpStub implements Runnable {

    /** The messages received, each as its DATA text. */
    public final List<String> messages = new CopyOnWriteArrayList<>();
    private final ServerSocket server;

    public SmtpStub(int port) throws IOException {
        server = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this, "smtp-stub");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                talk(new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)), socket.getOutputStream());
            } catch (IOException closed) {
                // the next client, or the end once the server is closed
            }
        }
    }

    private void talk(BufferedReader in, OutputStream out) throws IOException {
        say(out, "220 localhost stand-in");
        for (String line; (line = in.readLine()) != null; ) {
            String command = line.toUpperCase();
            if (command.startsWith("EHLO")) {
                say(out, "250-localhost\r\n250 AUTH LOGIN PLAIN");
            } else if (command.startsWith("HELO") || command.startsWith("MAIL") || command.startsWith("RCPT") || command.startsWith("RSET") || command.startsWith("NOOP")) {
                say(out, "250 OK");
            } else if (command.equals("AUTH LOGIN")) {
                say(out, "334 VXNlcm5hbWU6");
                // Whatever user name and password follow are read and accepted with 235, unlike a
                // real SMTP server, which checks them.
                in.readLine();
                say(out, "334 UGFzc3dvcmQ6");
                in.readLine();
                say(out, "235 accepted");
            } else if (command.startsWith("AUTH")) {
                say(out, "235 accepted");
            } else if (command.equals("DATA")) {
                say(out, "354 end with .");
                StringBuilder text = new StringBuilder();
                // Message lines are kept as sent up to the lone dot, without removing the leading
                // dot that SMTP clients double on lines starting with one.
                for (String data; (data = in.readLine()) != null && !data.equals("."); ) text.append(data).append('\n');
                messages.add(text.toString());
                say(out, "250 queued");
            } else if (command.equals("QUIT")) {
                say(out, "221 bye");
                return;
            } else {
                say(out, "502 not here");
            }
        }
    }

    private static void say(OutputStream out, String reply) throws IOException {
        out.write((reply + "\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    public void stop() throws IOException {
        server.close();
    }
}
