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

    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    /** The file parts of a multipart body, by field name. */
    final Map<String, byte[]> files = new LinkedHashMap<>();

    private Req(String path) { this.path = path; }

    /** The parameter, trimmed; "" when absent. */
    String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    boolean has(String name) { return !p(name).isEmpty(); }

    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req(ex.getRequestURI().getPath());
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        if (body.length == 0) return r;
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=([^;\\s]+)").matcher(ct);
            if (m.find()) parseMultipart(body, m.group(1), r);
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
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
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");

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
            if (hdrEnd >= 0 && hdrEnd <= end) {
                String name = null;
                boolean file = false;
                for (String line : new String(body, start, hdrEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                    if (!line.toLowerCase().startsWith("content-disposition:")) continue;
                    Matcher m = NAME.matcher(line.substring(line.indexOf(':') + 1).trim());
                    if (m.find()) name = m.group(1);
                    file = line.contains("filename=");
                }
                byte[] content = java.util.Arrays.copyOfRange(body, Math.min(hdrEnd + 4, end), end);
                if (name != null) {
                    if (file) r.files.put(name, content);
                    else r.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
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
