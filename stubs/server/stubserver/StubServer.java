/*
 * Stand-in for the app's backend (not the real service): a plain HTTP server on 127.0.0.1 that
 * answers the paths the app calls with the bodies it parses (ServiceResult JSON, or a protobuf
 * PbHttpBizResp envelope for the pb paths), built from the request and the in-memory Store.
 * Each area of the backend registers its paths from its own file (AuthArea, UserArea, ...).
 * Run: StubServer.start(port) from a test or the start, or main() with -Dselnerex.server.port=N;
 * point the app at it with -Dselnerex.server=http://127.0.0.1:N/ (read by UriProvider).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.selnerex.main.proto.PbCommon;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class StubServer {

    /** One backend path's answer to one request. */
    public interface Handler {
        Answer handle(Request request) throws Exception;
    }

    /** An area of the backend: registers the paths it answers. */
    public interface Area {
        void register(StubServer server, Store store);
    }

    static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        for (Area area : new Area[]{new AuthArea(), new InitArea(), new RoomArea(), new AccountArea(), new HomeArea(), new AvRoomArea(), new SocialArea(), new FileArea(), new UpgradeArea(), new FamilyArea(), new GamesArea(), new RaceArea(), new RecommendCardArea(), new SignInArea(), new WalletArea(), new RedPacketArea(), new MiniGameArea(), new KtvArea(), new FeedbackArea(), new DecorationArea(), new RoomPkArea(), new BadgeArea(), new PkArea(), new RocketArea(), new MagicArea(), new FaceArea()}) {
            area.register(this, store);
        }
        new MentoringArea().register(this, store);
        new HallArea().register(this, store);
    }

    /** Starts on the given port (0 picks a free one) with a freshly seeded store. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port, Store.seeded());
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("selnerex.server.port", args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        StubServer server = start(port);
        System.out.println("stand-in server at " + server.url());
    }

    /** A timer of one daemon thread, so that an area's timed tells never keep the JVM up. */
    static ScheduledExecutorService timer(String name) {
        return Executors.newSingleThreadScheduledExecutor(task -> {
            Thread thread = new Thread(task, name);
            thread.setDaemon(true);
            return thread;
        });
    }

    public void on(String path, Handler handler) {
        routes.put(normalize(path), handler);
    }

    /** The handler that answers path now, so that a test can wrap it. */
    public Handler handler(String path) {
        return routes.get(normalize(path));
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    private static String normalize(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        while (p.contains("//")) {
            p = p.replace("//", "/");
        }
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            Request request = Request.read(exchange);
            Handler handler = routes.get(normalize(exchange.getRequestURI().getPath()));
            if (handler == null) {
                answer = request.isPb() ? Answer.pbError(404, "no such path: " + request.path)
                        : Answer.error(404, "no such path: " + request.path);
            } else {
                answer = handler.handle(request);
            }
        } catch (Exception e) {
            answer = Answer.error(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        exchange.sendResponseHeaders(200, answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    /** What the app sent: path, query and form parameters, headers, and for pb calls the envelope. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final byte[] body;
        public PbCommon.PbHttpBizReq envelope;

        private Request(String path, byte[] body) {
            this.path = path;
            this.body = body;
        }

        static Request read(HttpExchange exchange) throws IOException {
            Request request = new Request(exchange.getRequestURI().getPath(), readAll(exchange.getRequestBody()));
            exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            parseForm(exchange.getRequestURI().getRawQuery(), request.params);
            String type = request.headers.getOrDefault("content-type", "");
            if (type.contains("protobuf")) {
                request.envelope = PbCommon.PbHttpBizReq.parseFrom(request.body);
            } else if (type.contains("form-urlencoded")) {
                parseForm(new String(request.body, StandardCharsets.UTF_8), request.params);
            }
            return request;
        }

        public boolean isPb() {
            return envelope != null;
        }

        public String param(String name) {
            return params.get(name);
        }

        public long longParam(String name, long fallback) {
            try {
                return Long.parseLong(params.get(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        /** The uid the call is made for: pb envelope, else the pub_uid header or uid parameter. */
        public long uid() {
            if (envelope != null && !envelope.getUid().isEmpty()) {
                return Long.parseLong(envelope.getUid());
            }
            String h = headers.get("pub_uid");
            return h != null && !h.isEmpty() ? Long.parseLong(h) : longParam("uid", 0);
        }

        public String ticket() {
            if (envelope != null) {
                return envelope.getTicket();
            }
            String h = headers.get("pub_ticket");
            return h != null ? h : param("ticket");
        }

        /** Parses the business request carried in the pb envelope's data. */
        public <T extends MessageLite> T pb(com.google.protobuf.Parser<T> parser) throws InvalidProtocolBufferException {
            return parser.parseFrom(envelope.getData());
        }

        private static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    /** A response body: ServiceResult JSON or a PbHttpBizResp envelope. */
    public static final class Answer {
        final String contentType;
        final byte[] body;

        private Answer(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }

        public static Answer ok(Object data) {
            return json(200, "success", data);
        }

        public static Answer error(int code, String message) {
            return json(code, message, null);
        }

        /** {"code":..,"message":..,"data":..}, the shape ServiceResult parses. */
        public static Answer json(int code, String message, Object data) {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("code", code);
            result.put("message", message);
            result.put("data", data);
            return raw(result);
        }

        /** A JSON object as given, for answers whose fields sit beside code and message. */
        public static Answer raw(Map<String, Object> result) {
            return new Answer("application/json;charset=UTF-8", GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
        }

        /** An HTML page, e.g. an H5 page the app opens in its web view. */
        public static Answer html(String page) {
            return new Answer("text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
        }

        /** A PNG picture, e.g. the captcha. */
        public static Answer image(byte[] png) {
            return new Answer("image/png", png);
        }

        public static Answer pb(MessageLite data) {
            return pbEnvelope(200, "success", data);
        }

        public static Answer pbError(int code, String message) {
            return pbEnvelope(code, message, null);
        }

        private static Answer pbEnvelope(int code, String message, MessageLite data) {
            PbCommon.PbHttpBizResp.Builder resp = PbCommon.PbHttpBizResp.newBuilder()
                    .setCode(code)
                    .setMessage(message)
                    .setTimestamp(System.currentTimeMillis());
            if (data != null) {
                resp.setData(data.toByteString());
                resp.setMethod(data.getClass().getSimpleName());
            }
            return new Answer("application/x-protobuf", resp.build().toByteArray());
        }
    }
}
