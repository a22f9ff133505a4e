// Part of the API server stand-in: the front door on the server's port. The app puts its JSON into the query as it
// is ("&data={...}", network/ApiClient and HttpUtils uploads); the JDK's HttpServer refuses such a request line
// (URISyntaxException, 400), so each request line is passed on with those characters percent-encoded.
package server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

final class UriRelay {

    private static ServerSocket socket;

    private UriRelay() {
    }

    /** Listens on 127.0.0.1:wantedPort (0 = any) and hands every connection on to target; returns the port. */
    static synchronized int start(int wantedPort, int target) throws IOException {
        stop();
        ServerSocket s = new ServerSocket();
        s.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), wantedPort));
        socket = s;
        Thread accept = new Thread(() -> {
            while (!s.isClosed()) {
                try {
                    Socket client = s.accept();
                    Socket server = new Socket(InetAddress.getByName("127.0.0.1"), target);
                    client.setTcpNoDelay(true);
                    server.setTcpNoDelay(true);
                    pipe(server.getInputStream(), client.getOutputStream(), client, server);
                    Thread requests = new Thread(() -> relayRequests(client, server), "server-relay-in");
                    requests.setDaemon(true);
                    requests.start();
                } catch (IOException e) {
                    // closed
                }
            }
        }, "server-relay");
        accept.setDaemon(true);
        accept.start();
        return s.getLocalPort();
    }

    static synchronized void stop() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }

    /** Requests one after another (keep-alive): request line rewritten, headers as they are, then the body. */
    private static void relayRequests(Socket client, Socket server) {
        try {
            InputStream in = new BufferedInputStream(client.getInputStream());
            OutputStream out = server.getOutputStream();
            while (true) {
                String line = readLine(in);
                if (line == null) break;
                ByteArrayOutputStream head = new ByteArrayOutputStream();
                head.write((encode(line) + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                long length = 0;
                boolean chunked = false;
                String header;
                while ((header = readLine(in)) != null && !header.isEmpty()) {
                    String lower = header.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-length:")) length = Long.parseLong(header.substring(15).trim());
                    if (lower.startsWith("transfer-encoding:") && lower.contains("chunked")) chunked = true;
                    head.write((header + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                }
                head.write("\r\n".getBytes(StandardCharsets.ISO_8859_1));
                // the head goes out in one piece
                out.write(head.toByteArray());
                out.flush();
                if (chunked) {
                    copy(in, out, Long.MAX_VALUE);
                    break;
                }
                copy(in, out, length);
                out.flush();
            }
        } catch (IOException e) {
            // connection ended
        } finally {
            close(client, server);
        }
    }

    /** Percent-encodes, in the request target, each character a URI may not hold as it is. */
    static String encode(String requestLine) {
        StringBuilder b = new StringBuilder();
        for (byte x : requestLine.getBytes(StandardCharsets.ISO_8859_1)) {
            int c = x & 0xff;
            if (c > 0x20 && c < 0x7f && "{}|\\^`\"<>".indexOf(c) < 0 || c == ' ') {
                b.append((char) c);
            } else {
                b.append('%').append(String.format("%02X", c));
            }
        }
        return b.toString();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                byte[] bytes = line.toByteArray();
                int n = bytes.length > 0 && bytes[bytes.length - 1] == '\r' ? bytes.length - 1 : bytes.length;
                return new String(bytes, 0, n, StandardCharsets.ISO_8859_1);
            }
            line.write(c);
        }
        return line.size() > 0 ? line.toString("ISO-8859-1") : null;
    }

    private static void copy(InputStream in, OutputStream out, long length) throws IOException {
        byte[] buf = new byte[8192];
        while (length > 0) {
            int n = in.read(buf, 0, (int) Math.min(buf.length, length));
            if (n < 0) break;
            out.write(buf, 0, n);
            out.flush();
            length -= n;
        }
    }

    private static void pipe(InputStream in, OutputStream out, Socket a, Socket b) {
        Thread t = new Thread(() -> {
            try {
                copy(in, out, Long.MAX_VALUE);
            } catch (IOException e) {
                // connection ended
            } finally {
                close(a, b);
            }
        }, "server-relay-out");
        t.setDaemon(true);
        t.start();
    }

    private static void close(Socket a, Socket b) {
        try {
            a.close();
        } catch (IOException ignored) {
        }
        try {
            b.close();
        } catch (IOException ignored) {
        }
    }
}
