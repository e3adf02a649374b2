// Stand-in for AdColony's bid endpoint (https://rtb.adcolony.com/bid_request?ssp_id=<id>): a local
// HTTP server on 127.0.0.1. A POSTed OpenRTB request gets the bid that a JSON file gives for its
// impression's tagid ({"<zone id>": {"price": 2.5}, ...}; the fields are copied into the bid), with
// the impression's id and, as adm, its signals (ext.adc_data); an unknown tagid gets 204 (no bid).
package com.adcolony.rtb;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class BidServer implements Closeable {
    private final JsonObject bids;
    private final HttpServer server;

    public BidServer(File json) throws IOException {
        bids = JsonParser.parseString(Files.readString(json.toPath())).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void answer(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseReader(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject imp = request.getAsJsonArray("imp").get(0).getAsJsonObject();
        JsonElement entry = bids.get(imp.get("tagid").getAsString());
        if (entry == null) {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            return;
        }
        JsonObject bid = entry.getAsJsonObject().deepCopy();
        bid.add("impid", imp.get("id"));
        bid.add("adm", imp.getAsJsonObject("ext").get("adc_data"));
        JsonArray bidList = new JsonArray();
        bidList.add(bid);
        JsonObject seat = new JsonObject();
        seat.add("bid", bidList);
        JsonArray seats = new JsonArray();
        seats.add(seat);
        JsonObject response = new JsonObject();
        response.add("id", request.get("id"));
        response.add("seatbid", seats);
        byte[] body = response.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
