package com.quadetra.slideshowphoto.standins;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ads config server: a small HTTP server on 127.0.0.1 that answers every POST to
 * /api/ads with the config file it was given (stubs/ads/config.json by default) and keeps the
 * form bodies it was sent.
 */
public class AdsConfigServerStandIn {
    public final HttpServer server;
    public final List<String> forms = new ArrayList<>();

    public AdsConfigServerStandIn(final File config) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/ads", exchange -> {
            ByteArrayOutputStream form = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(form);
            }
            forms.add(form.toString(StandardCharsets.UTF_8));
            byte[] body = Files.readAllBytes(config.toPath());
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/ads";
    }

    public void stop() {
        server.stop(0);
    }
}
