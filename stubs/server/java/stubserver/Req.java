/*
 * Stand-in for the car-rental app's back end (and AMap's district service and Baidu Yingyan's
 * track service), for tests and local runs. Not the real service.
 *
 * Req: one parsed request. Parameters come from the query string and, for a body, from
 * application/x-www-form-urlencoded or multipart/form-data (text fields and file parts), all
 * decoded as UTF-8. A proxied request ("GET http://203.0.113.10/path?..") is handled like a
 * direct one: only the path and the query are used.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {

    /** A file part of a multipart body. */
    static final class Upload {
        final String filename, contentType;
        final byte[] data;
        Upload(String filename, String contentType, byte[] data) {
            this.filename = filename; this.contentType = contentType; this.data = data;
        }
    }

    final String method, path;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, Upload> files = new LinkedHashMap<>();

    private Req(String method, String path) { this.method = method; this.path = path; }

    /** The parameter, trimmed; "" when absent. */
    String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    boolean has(String name) { return !p(name).isEmpty(); }

    static Req parse(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Req r = new Req(ex.getRequestMethod().toUpperCase(), path == null || path.isEmpty() ? "/" : path);
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        if (body.length == 0) return r;
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        String lower = ct == null ? "" : ct.toLowerCase();
        if (lower.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=(\"[^\"]+\"|[^;\\s]+)", Pattern.CASE_INSENSITIVE).matcher(ct);
            if (m.find()) parseMultipart(body, m.group(1).replace("\"", ""), r);
        } else if (lower.isEmpty() || lower.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException bad) {
                into.put(k, v);
            }
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=(\"([^\"]*)\"|[^;]*)", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("(?:^|;)\\s*filename=(\"([^\"]*)\"|[^;]*)", Pattern.CASE_INSENSITIVE);

    static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;   // closing delimiter
            if (start < body.length && body[start] == '\r') start++;
            if (start < body.length && body[start] == '\n') start++;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end - 1 >= start && body[end - 1] == '\n') end--;
            if (end - 1 >= start && body[end - 1] == '\r') end--;
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int skip = 4;
            if (hdrEnd < 0 || hdrEnd > end) { hdrEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start); skip = 2; }
            if (hdrEnd >= 0 && hdrEnd <= end) {
                String name = null, filename = null, type = null;
                for (String line : new String(body, start, hdrEnd - start, StandardCharsets.UTF_8).split("\r?\n")) {
                    int colon = line.indexOf(':');
                    if (colon < 0) continue;
                    String h = line.substring(0, colon).trim().toLowerCase(), v = line.substring(colon + 1).trim();
                    if (h.equals("content-disposition")) { name = attr(NAME, v); filename = attr(FILENAME, v); }
                    else if (h.equals("content-type")) type = v;
                }
                int from = Math.min(hdrEnd + skip, end);
                byte[] content = java.util.Arrays.copyOfRange(body, from, end);
                if (name != null) {
                    if (filename != null) r.files.put(name, new Upload(filename, type, content));
                    else r.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    /** A Content-Disposition attribute, quoted or not; OkHttp escapes CR, LF and '"' as %0D, %0A, %22. */
    private static String attr(Pattern p, String header) {
        Matcher m = p.matcher(header);
        if (!m.find()) return null;
        String v = m.group(2) != null ? m.group(2) : m.group(1).trim();
        return v.replace("%22", "\"").replace("%0A", "\n").replace("%0D", "\r");
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
