// Stand-in for the networks' OpenRTB bid endpoints (myTarget https://ad.mail.ru/api/bid, AdColony
// https://rtb.adcolony.com/bid_request, Vungle https://rtb.ads.vungle.com/bid/t/<id>): a local HTTP
// server on 127.0.0.1. A POSTed OpenRTB request is answered from the JSON file it is given, keyed by
// the first impression's tagid: {"<tagid>": {"price": 2.5}} bids that price when it is at least the
// impression's bidfloor (a seatbid with id, impid, price and, as adm, the request's bid token or
// signals where it carries them), {"<tagid>": {"status": 500}} answers that status, anything else is
// no bid (204). With notices, the bid also carries nurl/lurl/burl back to this server (the price
// macro left to the bidder); GETs (notices) are answered empty. Each request is recorded in calls.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BidServer implements Closeable {
    /** "bid <tagid> floor <bidfloor>" per bid request, the path and query per notice. */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private final JsonObject slots;
    private final HttpServer server;

    private final boolean notices;

    public BidServer(File json) throws IOException {
        this(json, false);
    }

    public BidServer(File json, boolean notices) throws IOException {
        this.notices = notices;
        slots = JsonParser.parseString(Files.readString(json.toPath())).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void answer(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] body = new byte[0];
        if ("POST".equals(exchange.getRequestMethod())) {
            JsonObject request = JsonParser.parseString(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // Only the first impression is read and bid on; a real OpenRTB endpoint may answer
            // each impression of the request.
            JsonObject imp = request.getAsJsonArray("imp").get(0).getAsJsonObject();
            String tag = imp.get("tagid").getAsString();
            double floor = imp.has("bidfloor") ? imp.get("bidfloor").getAsDouble() : 0.0;
            calls.add("bid " + tag + " floor " + floor);
            JsonObject slot = slots.has(tag) ? slots.getAsJsonObject(tag) : new JsonObject();
            if (slot.has("status")) {
                status = slot.get("status").getAsInt();
            } else if (slot.has("price") && slot.get("price").getAsDouble() >= floor) {
                body = bid(request, imp, tag, slot.get("price").getAsDouble()).getBytes(StandardCharsets.UTF_8);
            } else {
                status = 204;
            }
        } else {
            calls.add(exchange.getRequestURI().toString());
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String bid(JsonObject request, JsonObject imp, String tag, double price) {
        String base = "http://127.0.0.1:" + port();
        JsonObject bid = new JsonObject();
        bid.addProperty("id", "bid-" + tag);
        bid.addProperty("impid", imp.get("id").getAsString());
        bid.addProperty("price", price);
        JsonObject ext = imp.has("ext") ? imp.getAsJsonObject("ext") : new JsonObject();
        if (ext.has("vungle")) {
            bid.add("adm", ext.getAsJsonObject("vungle").get("bid_token"));
        } else if (ext.has("adc_data")) {
            bid.add("adm", ext.get("adc_data"));
        } else {
            bid.addProperty("adm", "ad-" + tag);
        }
        if (!notices) return wrap(request, bid);
        bid.addProperty("nurl", base + "/win?slot=" + tag + "&price=${AUCTION_PRICE}");
        bid.addProperty("lurl", base + "/loss?slot=" + tag + "&price=${AUCTION_PRICE}&reason=${AUCTION_LOSS}");
        bid.addProperty("burl", base + "/bill?slot=" + tag + "&price=${AUCTION_PRICE}");
        return wrap(request, bid);
    }

    private static String wrap(JsonObject request, JsonObject bid) {
        JsonArray bids = new JsonArray();
        bids.add(bid);
        JsonObject seat = new JsonObject();
        seat.add("bid", bids);
        JsonArray seats = new JsonArray();
        seats.add(seat);
        JsonObject response = new JsonObject();
        response.addProperty("id", request.get("id").getAsString());
        response.add("seatbid", seats);
        return response.toString();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
