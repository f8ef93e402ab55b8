package com.quadetra.slideshowphoto.standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the sticker server: a small HTTP server on 127.0.0.1 serving the placeholder
 * stickers kept under stubs/stickers/k/. GET /stickers/k answers the JSON array of category k's
 * sticker URLs; GET /stickers/k/name answers that picture.
 */
public class StickerServerStandIn {
    public final HttpServer server;
    public final File root;
    public final AtomicInteger requests = new AtomicInteger();

    public StickerServerStandIn(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/stickers/", this::handle);
        server.start();
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        File file = new File(root, exchange.getRequestURI().getPath().substring("/stickers/".length()));
        byte[] body;
        if (file.isDirectory()) {
            String[] names = file.list();
            Arrays.sort(names);
            StringBuilder json = new StringBuilder("[");
            for (String name : names) {
                json.append(json.length() > 1 ? "," : "").append('"').append(address())
                        .append("/stickers/").append(file.getName()).append('/').append(name).append('"');
            }
            body = json.append(']').toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        } else if (file.isFile()) {
            body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
