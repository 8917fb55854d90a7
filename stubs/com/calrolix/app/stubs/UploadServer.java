package com.calrolix.app.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the upload server, a server that can't be had here. The app posts each record's
 * JSON to http://upload.example:8086/py; stubs/hosts points that name at this machine, where this
 * small HTTP server listens on 127.0.0.1:8086. It accepts POST /py, keeps every body it receives
 * (in memory and as one file per upload under target/uploads/) and answers 200.
 */
public class UploadServer {

    public static final int PORT = 8086;
    public static final File DIR = new File("target/uploads");

    /** The bodies received, in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public UploadServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/py", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 405;
        if ("POST".equals(exchange.getRequestMethod())) {
            byte[] body = exchange.getRequestBody().readAllBytes();
            received.add(new String(body, StandardCharsets.UTF_8));
            DIR.mkdirs();
            Files.write(new File(DIR, "upload-" + System.currentTimeMillis() + "-" + received.size() + ".json").toPath(), body);
            status = 200;
        }
        byte[] answer = (status == 200 ? "ok" : "POST only").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
