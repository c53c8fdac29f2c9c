/*
 * Stand-in backend, file area: /file/upload keeps the multipart "file" part in memory and answers
 * the URL it is served from (/file/get?id=N), so an uploaded picture shows where the app puts it.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class FileArea implements StubServer.Area {

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();

    @Override
    public void register(StubServer server, Store store) {
        server.on("/file/upload", request -> {
            byte[] data = filePart(request);
            if (data == null) {
                return StubServer.Answer.error(400, "no file part");
            }
            String id = String.valueOf(ids.incrementAndGet());
            files.put(id, data);
            return StubServer.Answer.ok(server.url() + "file/get?id=" + id);
        });
        server.on("/file/get", request -> {
            byte[] data = files.get(request.param("id"));
            return data == null ? StubServer.Answer.error(404, "no such file") : StubServer.Answer.image(data);
        });
    }

    /** The bytes of the form part named "file", or null. */
    private static byte[] filePart(StubServer.Request request) {
        String type = request.headers.getOrDefault("content-type", "");
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String boundary = "--" + type.substring(b + "boundary=".length()).replace("\"", "").trim();
        // ISO-8859-1 maps each byte to one char, so the part's bytes come back unchanged.
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0 || !part.substring(0, end).contains("name=\"file\"")) {
                continue;
            }
            String content = part.substring(end + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }
}
