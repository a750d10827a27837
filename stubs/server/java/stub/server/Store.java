// Stand-in replacement of the app's REST backend (the real one can't be had), for tests and the start
// command: the in-memory state and rules behind every ApiService path, seeded from seed.json.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

final class Store {
    static final int PAGE_SIZE = 5;
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class User {
        String id, uid, token, email, firstName, inviteCode, usedInvite, mobile, otp, otpMobile, fcmToken, gaid, referrer;
        boolean verified, smsSent;
        double wallet;
        int coins;
        List<JsonObject> history = new ArrayList<>(); // newest first
        Set<String> started = new LinkedHashSet<>(); // offer ids opened
        Map<String, Boolean> answers = new HashMap<>(); // question id -> right
    }

    /** The shape of seed.json. */
    static final class Seed {
        JsonObject settings, smsOffer;
        JsonArray offers, quizzes, contests;
        List<User> users;
    }

    private final String baseUrl;
    private final JsonObject settings, smsOffer;
    private final JsonArray offers, quizzes, contests;
    private final List<User> users;
    final Map<String, String> sentOtps = new ConcurrentHashMap<>();
    final List<String> clicks = new ArrayList<>();
    private final Random random = new Random();

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        Seed seed;
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/stub/server/seed.json"), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(r, Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        settings = seed.settings;
        smsOffer = seed.smsOffer;
        offers = seed.offers;
        quizzes = seed.quizzes;
        contests = seed.contests;
        users = seed.users;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v != null) o.addProperty(k, v.toString());
        }
        return o;
    }

    static JsonObject obj(Object... kv) {
        return put(new JsonObject(), kv);
    }

    /** For tests: changes one number of the settings (e.g. minAppVersion) until the next reset. */
    void setSetting(String name, Number value) {
        settings.addProperty(name, value);
    }

    static JsonObject status(String message) {
        return obj("message", message, "status", 0);
    }

    static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o.deepCopy();
        for (String d : drop) c.remove(d);
        return c;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private double num(String key) {
        return settings.get(key).getAsDouble();
    }

    private static List<JsonObject> list(JsonArray a, Predicate<JsonObject> keep, Function<JsonObject, JsonObject> view) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (keep.test(e.getAsJsonObject())) out.add(view.apply(e.getAsJsonObject()));
        return out;
    }

    /** Page n (from 1) of PAGE_SIZE items; past the end is an empty list. */
    static JsonArray page(List<JsonObject> all, String pagination) {
        int n;
        try {
            n = Integer.parseInt(pagination);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "pagination must be a page number");
        }
        if (n < 1) throw new ApiError(400, "pagination starts at 1");
        JsonArray out = new JsonArray();
        for (int i = (n - 1) * PAGE_SIZE; i < Math.min(all.size(), n * PAGE_SIZE); i++) out.add(all.get(i));
        return out;
    }

    private static JsonObject find(JsonArray a, String id, String what) {
        for (JsonElement e : a) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new ApiError(404, "No " + what + " with id " + id);
    }

    private User byToken(String token) {
        for (User u : users) if (token != null && !token.isEmpty() && token.equals(u.token)) return u;
        return null;
    }

    private User byCode(String code) {
        for (User u : users) if (u.inviteCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    User auth(String token) {
        User u = byToken(token);
        if (u == null) throw new ApiError(401, "Please sign in again");
        return u;
    }

    private String inviteUrl(User u) {
        return baseUrl + "invite/" + u.inviteCode;
    }

    private void record(User u, String action, double amount, String type, String offer, String mobile, String name, String status) {
        boolean credit = "Credited".equals(action);
        u.wallet += credit ? amount : -amount;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        u.history.add(0, obj("action", action, "amount", money(amount), "created_at", f.format(new Date()),
                "mobileNumber", mobile, "offerName", offer, "status", status,
                "color_code", "pending".equals(status) ? "#EF6C00" : credit ? "#2E7D32" : "#C62828",
                "transactionType", type, "userfirstName", name, "walletBalance", money(u.wallet)));
    }

    JsonObject login(String body) {
        JsonObject req;
        try {
            req = new JsonParser().parse(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(400, "A JSON body is required");
        }
        String uid = s(req, "uid"), email = s(req, "email");
        if (uid == null || uid.trim().isEmpty()) throw new ApiError(400, "uid is required");
        if (email == null || email.trim().isEmpty()) {
            return obj("status", 1, "message", "Your account has no email address; please sign in with one that has.");
        }
        User u = null;
        for (User x : users) if (uid.equals(x.uid)) u = x;
        boolean fresh = u == null;
        if (fresh) {
            u = new User();
            u.id = String.valueOf(users.size() + 1);
            u.uid = uid;
            do {
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < 5; i++) b.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
                u.inviteCode = b.toString();
            } while (byCode(u.inviteCode) != null);
            users.add(u);
        }
        u.email = email;
        if (s(req, "first_name") != null) u.firstName = s(req, "first_name");
        if (s(req, "referrer") != null) u.referrer = s(req, "referrer");
        if (s(req, "gaid") != null) u.gaid = s(req, "gaid");
        u.token = UUID.randomUUID().toString();
        return obj("status", 0, "message", "Welcome, " + u.firstName, "myId", u.id, "token", u.token,
                "redirect", fresh && u.usedInvite == null ? "referral" : "home");
    }

    /** Force update when the app is older than minAppVersion; log out when a token is sent that no user has. */
    JsonObject onStart(String token, String appVersion, String gaid) {
        User u = byToken(token);
        if (u != null && gaid != null && !gaid.isEmpty()) u.gaid = gaid;
        boolean old;
        try {
            old = Integer.parseInt(appVersion) < settings.get("minAppVersion").getAsInt();
        } catch (NumberFormatException e) {
            old = false;
        }
        return obj("force_update", old, "doLogout", token != null && !token.isEmpty() && u == null, "status", 0,
                "awsBucket", s(settings, "awsBucket"), "fileEndpoint", baseUrl + "files/");
    }

    JsonObject postClickId(String token, String referer, String deviceId) {
        clicks.add(deviceId + " " + referer);
        User u = byToken(token);
        if (u != null) u.referrer = referer;
        return status("Referrer recorded");
    }

    JsonObject home(User u, String fcmToken) {
        if (fcmToken != null && !fcmToken.isEmpty()) u.fcmToken = fcmToken;
        double earned = 0, transferred = 0, pendingAmount = 0;
        int pending = 0;
        for (JsonObject h : u.history) {
            double a = h.get("amount").getAsDouble();
            if ("Credited".equals(s(h, "action"))) earned += a;
            else if ("Transfer".equals(s(h, "transactionType"))) transferred += a;
            if ("pending".equalsIgnoreCase(s(h, "status"))) {
                pending++;
                pendingAmount += a;
            }
        }
        String cur = s(settings, "currency");
        double bonus = num("inviteBonus");
        return obj("image", s(settings, "homeBanner"), "contestBannerimage", s(settings, "contestBanner"),
                "userId", u.id, "name", u.firstName, "coin", String.valueOf(u.coins), "walletAmount", money(u.wallet),
                "total_earned_amount", money(earned), "total_transferred_amount", money(transferred),
                "inviteUrl", inviteUrl(u),
                "inviteText", "Join with my invite code " + u.inviteCode + " and we both get " + cur + " " + money(bonus) + ": " + inviteUrl(u),
                "walletHeadlinetext", s(settings, "walletHeadlinetext"), "walletButtontext", s(settings, "walletButtontext"),
                "walletAmounttext", "Balance: " + cur + " " + money(u.wallet), "walletvalidDatetext", s(settings, "walletvalidDatetext"),
                "currency", cur, "mobilenumberVerified", u.verified, "transferRequests", pending > 0,
                "is_sms_offers_disabled", u.smsSent, "mobileNumber", u.mobile,
                "mintransferAmount", money(num("minTransfer")), "maxtransferAmount", money(num("maxTransfer")),
                "firsttransferAmount", money(num("firstTransfer")),
                "mintransferAmounttext", "Min. " + cur + " " + money(num("minTransfer")),
                "maxtransferAmounttext", "Max. " + cur + " " + money(num("maxTransfer")),
                "firsttransferAmounttext", "First transfer max. " + cur + " " + money(num("firstTransfer")),
                "available_point", String.valueOf(u.coins), "pending_transactions_count", pending,
                "pending_transfer_amount", money(pendingAmount), "transfer_request_phone_number", u.mobile,
                "available_offer", String.valueOf(offers.size()));
    }

    JsonArray earnings(User u, String pagination) {
        return page(u.history, pagination);
    }

    private static JsonObject offerRow(JsonObject o) {
        return copy(o, "steps", "language", "is_disabled", "share_text");
    }

    JsonArray offers(String pagination) {
        return page(list(offers, o -> true, Store::offerRow), pagination);
    }

    JsonArray inProgressOffers(User u, String pagination) {
        return page(list(offers, o -> u.started.contains(s(o, "id")), Store::offerRow), pagination);
    }

    JsonArray shareOffers(String pagination) {
        return page(list(offers, o -> s(o, "share_text") != null, Store::offerRow), pagination);
    }

    JsonObject offer(User u, String id) {
        JsonObject o = find(offers, id, "offer");
        u.started.add(id);
        return o.deepCopy();
    }

    JsonObject firstOffer(User u) {
        List<JsonObject> open = list(offers, o -> !u.started.contains(s(o, "id")) && !o.get("is_disabled").getAsBoolean(), o -> o);
        return obj("offerId", s(open.isEmpty() ? offers.get(0).getAsJsonObject() : open.get(0), "id"));
    }

    JsonObject smsOffer() {
        return smsOffer.deepCopy();
    }

    JsonObject sendSmsOffer(User u) {
        u.smsSent = true;
        return status("The offer is on its way to you by SMS");
    }

    private static boolean joined(User u, JsonObject c) {
        for (JsonElement p : c.getAsJsonArray("participants")) if (u.id.equals(s(p.getAsJsonObject(), "userId"))) return true;
        return false;
    }

    JsonArray contests(User u, String pagination) {
        return page(list(contests, c -> true, c -> put(copy(c, "contestPrize", "participants", "dateofResult"),
                "participated_status", joined(u, c))), pagination);
    }

    JsonObject contest(User u, String id) {
        JsonObject c = find(contests, id, "contest");
        return put(copy(c, "participants"), "participated_status", joined(u, c));
    }

    JsonObject joinContest(User u, String id) {
        JsonObject c = find(contests, id, "contest");
        if (!"Live".equalsIgnoreCase(s(c, "currentStatus"))) throw new ApiError(400, "Only a live contest can be joined");
        if (joined(u, c)) throw new ApiError(400, "You have already joined this contest");
        c.getAsJsonArray("participants").add(obj("userId", u.id, "name", u.firstName, "points", 0));
        return status("You have joined " + s(c, "name"));
    }

    /** Ranks the participants by points; an ended contest pays the prizes by rank. */
    JsonObject contestWinners(User u, String id) {
        JsonObject c = find(contests, id, "contest");
        List<JsonObject> ps = list(c.getAsJsonArray("participants"), p -> true, p -> p);
        ps.sort((a, b) -> b.get("points").getAsInt() - a.get("points").getAsInt());
        boolean ended = "Ended".equals(s(c, "currentStatus"));
        JsonArray winners = new JsonArray();
        String points = null, position = null;
        for (JsonObject p : ps) {
            int rank = 1 + (int) ps.stream().filter(x -> x.get("points").getAsInt() > p.get("points").getAsInt()).count();
            if (u.id.equals(s(p, "userId"))) {
                points = s(p, "points");
                position = String.valueOf(rank);
            }
            for (JsonElement e : c.getAsJsonArray("contestPrize")) {
                JsonObject prize = e.getAsJsonObject();
                if (ended && prize.get("fromRank").getAsInt() <= rank && rank <= prize.get("toRank").getAsInt()) {
                    winners.add(obj("id", id + "-" + (winners.size() + 1), "userName", s(p, "name"),
                            "total_points", s(p, "points"), "rank", String.valueOf(rank), "amount", s(prize, "amount")));
                }
            }
        }
        return put(copy(c, "contestPrize", "participants"), "participated_status", position != null,
                "status", ended ? "1" : "0", "message", ended ? "The winners of " + s(c, "name") : "The results are not out yet",
                "currentPoints", points == null ? "0" : points, "currentPosition", position == null ? "-" : position,
                "totalParticipants", String.valueOf(ps.size()), "referral_url", inviteUrl(u), "referral_code", u.inviteCode,
                "contestWinners", winners);
    }

    private static int nextNumber(User u, JsonObject q) {
        JsonArray qs = q.getAsJsonArray("questions");
        for (int i = 0; i < qs.size(); i++) {
            if (!u.answers.containsKey(s(qs.get(i).getAsJsonObject(), "id"))) return i + 1;
        }
        return 1;
    }

    private static JsonObject quizRow(User u, JsonObject q) {
        return put(copy(q, "questions"), "questionNumber", String.valueOf(nextNumber(u, q)));
    }

    JsonArray quizzes(User u, String pagination) {
        return page(list(quizzes, q -> true, q -> quizRow(u, q)), pagination);
    }

    JsonObject quiz(User u, String id) {
        return quizRow(u, find(quizzes, id, "quiz"));
    }

    /** Question number `pagination` of the quiz; blank means the first one not answered yet. */
    JsonObject question(User u, String id, String pagination) {
        JsonObject q = find(quizzes, id, "quiz");
        JsonArray qs = q.getAsJsonArray("questions");
        int n;
        try {
            n = pagination == null || pagination.trim().isEmpty() ? nextNumber(u, q) : Integer.parseInt(pagination.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "pagination must be a question number");
        }
        if (n < 1 || n > qs.size()) throw new ApiError(404, "No question " + n + " in this quiz");
        JsonObject qu = qs.get(n - 1).getAsJsonObject();
        JsonArray options = new JsonArray();
        for (JsonElement o : qu.getAsJsonArray("options")) options.add(copy(o.getAsJsonObject(), "right"));
        int counter = q.get("videodisplayCounter").getAsInt();
        return obj("quizTitle", s(q, "quizTitle"), "banner", s(q, "banner"), "description", s(qu, "description"),
                "id", s(qu, "id"), "title", s(qu, "title"), "total_quiz_questions", qs.size(), "videodisplayCounter", counter,
                "videoDisplay", counter > 0 && n % counter == 0, "questionNumber", n,
                "questionnumberText", "Question " + n + " of " + qs.size(), "options", options);
    }

    JsonObject answer(User u, String optionId) {
        for (JsonElement qe : quizzes) {
            JsonObject q = qe.getAsJsonObject();
            JsonArray qs = q.getAsJsonArray("questions");
            for (int i = 0; i < qs.size(); i++) {
                JsonObject qu = qs.get(i).getAsJsonObject();
                JsonObject chosen = null, right = null;
                for (JsonElement oe : qu.getAsJsonArray("options")) {
                    JsonObject o = oe.getAsJsonObject();
                    if (optionId.equals(s(o, "id"))) chosen = o;
                    if (o.has("right")) right = o;
                }
                if (chosen == null) continue;
                boolean isRight = chosen == right;
                u.answers.put(s(qu, "id"), isRight);
                int n = i + 1;
                boolean last = n == qs.size();
                return obj("quizTitle", s(q, "quizTitle"), "id", s(qu, "id"), "title", s(qu, "title"),
                        "message", isRight ? "Right answer!" : "Wrong answer. The right one is " + s(right, "optionNumber") + ": " + s(right, "description"),
                        "finalQuestion", last, "isAnswer", isRight, "totalQuestions", qs.size(),
                        "videodisplayCounter", q.get("videodisplayCounter"), "questionNumber", n,
                        "nextquestionNumber", last ? null : String.valueOf(n + 1),
                        "questionnumberText", "Question " + n + " of " + qs.size());
            }
        }
        throw new ApiError(404, "No option with id " + optionId);
    }

    /** The user's score on the quiz: the summary after the last answer, or the details of the score. */
    JsonObject quizResult(User u, String id, boolean details) {
        JsonObject q = find(quizzes, id, "quiz");
        JsonArray qs = q.getAsJsonArray("questions");
        int right = 0, answered = 0;
        for (JsonElement e : qs) {
            Boolean a = u.answers.get(s(e.getAsJsonObject(), "id"));
            if (a != null) {
                answered++;
                if (a) right++;
            }
        }
        if (answered == 0) throw new ApiError(400, "You have not answered this quiz yet");
        int percentage = Math.round(right * 100f / qs.size());
        boolean passed = percentage >= settings.get("quizPassPercentage").getAsInt();
        JsonObject out = obj("quizTitle", s(q, "quizTitle"), "id", id, "percentage", String.valueOf(percentage));
        if (details) {
            return put(out, "pageTitle", "Your score", "firstText", "Right answers: " + right,
                    "secondText", "Wrong answers: " + (answered - right), "thirdText", "Not answered: " + (qs.size() - answered),
                    "redirectUrl", s(q, "webUrl"));
        }
        return put(out, "pageTitle", "Quiz complete", "firstText", (passed ? "Well done, " : "Good try, ") + u.firstName + "!",
                "secondText", "You got " + right + " of " + qs.size() + " answers right.",
                "thirdText", passed ? "You passed this quiz." : "Play again to beat your score.", "redirectUrl", s(q, "resultUrl"));
    }

    JsonObject invite(User u) {
        JsonObject i = settings.getAsJsonObject("invite");
        return obj("message_one", s(i, "message_one"),
                "message_two", s(i, "message_two").replace("{bonus}", s(settings, "currency") + " " + money(num("inviteBonus"))),
                "banner", s(i, "banner"), "referral_url", inviteUrl(u), "referral_code", u.inviteCode);
    }

    /** Another user's code, once per user: both get the invite bonus. */
    JsonObject useInviteCode(User u, String code) {
        if (u.usedInvite != null) throw new ApiError(400, "You have already used an invite code");
        User other = code == null ? null : byCode(code.trim());
        if (other == null) throw new ApiError(404, "No user has the invite code " + code);
        if (other == u) throw new ApiError(400, "You cannot use your own invite code");
        u.usedInvite = other.inviteCode;
        double bonus = num("inviteBonus");
        record(u, "Credited", bonus, "Referral", null, null, other.firstName, "success");
        record(other, "Credited", bonus, "Referral", null, null, u.firstName, "success");
        return status("Invite code applied: you and " + other.firstName + " each get " + s(settings, "currency") + " " + money(bonus));
    }

    JsonObject sendOtp(User u, String mobile, boolean resend) {
        if (mobile == null || !mobile.matches("\\+?\\d{10,13}")) throw new ApiError(400, "Enter a valid mobile number");
        if (resend && !mobile.equals(u.otpMobile)) throw new ApiError(400, "Ask for an OTP for this number first");
        u.otpMobile = mobile;
        u.otp = String.format(Locale.US, "%04d", random.nextInt(10000));
        sentOtps.put(mobile, u.otp);
        System.out.println("[stub SMS to " + mobile + "] Your OTP is " + u.otp);
        return status("We have sent an OTP to " + mobile);
    }

    JsonObject verifyOtp(User u, String otp, String mobile) {
        if (u.otp == null || mobile == null || !mobile.equals(u.otpMobile) || !u.otp.equals(otp)) {
            throw new ApiError(400, "Wrong OTP");
        }
        u.otp = null;
        u.mobile = mobile;
        u.verified = true;
        return obj("message", "Your mobile number is verified", "mobileNumber", mobile, "mobilenumberVerified", true);
    }

    private double checkTransfer(User u, String amount) {
        double a;
        try {
            a = Double.parseDouble(amount);
        } catch (RuntimeException e) {
            throw new ApiError(400, "Enter a valid amount");
        }
        String cur = s(settings, "currency");
        if (!u.verified) throw new ApiError(400, "Verify your mobile number first");
        boolean first = u.history.stream().noneMatch(h -> "Transfer".equals(s(h, "transactionType")));
        double min = num("minTransfer"), max = num(first ? "firstTransfer" : "maxTransfer");
        if (!(a >= min)) throw new ApiError(400, "The least you can transfer is " + cur + " " + money(min));
        if (a > max) throw new ApiError(400, (first ? "Your first transfer can be at most " : "The most you can transfer is ") + cur + " " + money(max));
        if (a > u.wallet) throw new ApiError(400, "Your wallet has only " + cur + " " + money(u.wallet));
        return a;
    }

    JsonObject initiateTransfer(User u, String amount) {
        double a = checkTransfer(u, amount);
        return status("Transfer " + s(settings, "currency") + " " + money(a) + " to " + u.mobile + "? It reaches the number within a day.");
    }

    JsonObject transfer(User u, String amount) {
        double a = checkTransfer(u, amount);
        record(u, "Debited", a, "Transfer", null, u.mobile, null, "pending");
        return status("Your transfer of " + s(settings, "currency") + " " + money(a) + " to " + u.mobile + " is on its way");
    }
}
