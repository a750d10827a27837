// Stand-in replacement of the app's REST backend (the real one can't be had), for tests and the start
// command: an HTTP server on 127.0.0.1 that routes every ApiService path to Store. Errors answer
// non-2xx with {"message": ...}; each OTP is printed in place of the SMS and kept for lastOtp().
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

public final class StubServer {
    private final HttpServer server;
    private volatile Store store;
    private final Gson gson = new Gson();

    /** Binds 127.0.0.1:port (0 for any free port); start() begins serving. */
    public StubServer(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        store = new Store(baseUrl());
        server.createContext("/", this::handle);
        server.createContext("/files/", this::image);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Back to the seed state, as a fresh server would be. */
    public void reset() {
        store = new Store(baseUrl());
    }

    /** Changes one number of the seed settings (e.g. minAppVersion) until the next reset. */
    public void setSetting(String name, Number value) {
        store.setSetting(name, value);
    }

    /** The last OTP sent to this number, or null. */
    public String lastOtp(String mobile) {
        return store.sentOtps.get(mobile);
    }

    public static void main(String[] args) {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        server.start();
        System.out.println("Stub server at " + server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonElement out;
        try {
            Map<String, String> q = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                    q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
                }
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (store) {
                out = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), q, body,
                        ex.getRequestHeaders().getFirst("userid"), ex.getRequestHeaders().getFirst("appversion"));
            }
        } catch (Store.ApiError e) {
            code = e.code;
            out = Store.obj("message", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = Store.obj("message", "Something went wrong on the server");
        }
        byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Every image under files/ (on_start's fileEndpoint) is the same placeholder: a small solid grey PNG. */
    private void image(HttpExchange ex) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.GRAY);
        g.fillRect(0, 0, 16, 16);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream os = ex.getResponseBody()) {
            png.writeTo(os);
        }
    }

    private JsonElement route(String method, String path, Map<String, String> q, String body, String token, String appVersion) {
        String[] s = path.replaceAll("^/+|/+$", "").split("/");
        if (s.length < 2 || s.length > 3 || !s[0].equals("v1")) throw new Store.ApiError(404, "No such path: " + path);
        boolean winners = s.length == 3 && s[2].equals("contest_winners");
        String key = method + " " + (winners ? "contest_winners" : s[1]) + (s.length == 3 ? "/{id}" : "");
        String id = s.length == 3 ? s[winners ? 1 : 2] : null;
        String page = q.get("pagination");
        switch (key) {
            case "POST login": return store.login(body);
            case "GET on_start": return store.onStart(token, appVersion, q.get("gaid"));
            case "GET post_click_id": return store.postClickId(token, q.get("referer"), q.get("device_id"));
            default: break;
        }
        Store.User u = store.auth(token);
        switch (key) {
            case "GET home": return store.home(u, q.get("token"));
            case "GET get_first_offer": return store.firstOffer(u);
            case "GET sms_offer_details": return store.smsOffer();
            case "POST send_sms_offer": return store.sendSmsOffer(u);
            case "GET offers": return store.offers(page);
            case "GET inprogress_offers": return store.inProgressOffers(u, page);
            case "GET share_offers": return store.shareOffers(page);
            case "GET offers/{id}": return store.offer(u, id);
            case "GET contests": return store.contests(u, page);
            case "GET contests/{id}": return store.contest(u, id);
            case "GET contest_winners/{id}": return store.contestWinners(u, id);
            case "POST join_contest/{id}": return store.joinContest(u, id);
            case "GET quizzes": return store.quizzes(u, page);
            case "GET quizzes/{id}": return store.quiz(u, id);
            case "GET get_quiz_questions/{id}": return store.question(u, id, page);
            case "POST post_quiz_answer/{id}": return store.answer(u, id);
            case "GET get_quiz_result_details/{id}": return store.quizResult(u, id, true);
            case "GET get_quiz_result/{id}": return store.quizResult(u, id, false);
            case "GET earning_histories": return store.earnings(u, page);
            case "GET invite_screen_details": return store.invite(u);
            case "POST update_invite_code": return store.useInviteCode(u, q.get("invite_code"));
            case "POST update_mobile_number": return store.sendOtp(u, q.get("mobile_number"), false);
            case "POST resend_otp": return store.sendOtp(u, q.get("mobile_number"), true);
            case "POST verify_otp": return store.verifyOtp(u, q.get("otp"), q.get("mobile_number"));
            case "GET initiate_transfer_request": return store.initiateTransfer(u, q.get("amount"));
            case "POST transfer_amount_request": return store.transfer(u, q.get("amount"));
            default: throw new Store.ApiError(404, "No such path: " + method + " " + path);
        }
    }
}
