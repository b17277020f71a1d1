/*
 * Parses the whole request up front in the constructor: query parameters first, then a url-encoded
 * or multipart body, whose fields overwrite query parameters of the same name, then the Cookie
 * headers. Every answer goes through send, which attaches the Set-Cookie lines queued so far, so
 * setCookie and clearCookie only take effect when called before ok, refuse, notLoggedIn, json or
 * notFound. A HEAD request gets the status and headers but no body.
 */
package example.live;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Part of the stand-in for the app's backend (see LiveServer): one request and its answer.
// Reads the query string, a url-encoded or multipart form, and the cookies; writes the app's
// envelope {"c":..,"m":..,"d":..} with Gson.
public final class Call {

    /** c of a success. */
    public static final int OK = 1;
    /** c of a refused request. */
    public static final int REFUSED = 0;
    /** c when the request needs a login. */
    public static final int NOT_LOGGED_IN = 10000;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A file sent as a multipart form field. */
    public static final class Part {
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final HttpExchange exchange;
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final Map<String, Part> files = new HashMap<String, Part>();
    private final Map<String, String> cookies = new HashMap<String, String>();
    private final List<String> setCookies = new ArrayList<String>();

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query);
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && type != null) {
            String lower = type.toLowerCase();
            if (lower.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, "UTF-8"));
            } else if (lower.startsWith("multipart/form-data")) {
                parseMultipart(body, headerParam(type, "boundary"));
            }
        }
        List<String> cookieHeaders = exchange.getRequestHeaders().get("Cookie");
        if (cookieHeaders != null) {
            for (String header : cookieHeaders) {
                for (String pair : header.split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                    }
                }
            }
        }
    }

    public String path() {
        return exchange.getRequestURI().getPath();
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    /** The Host header without a port, lower case. */
    public String host() {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            return "";
        }
        int colon = host.indexOf(':');
        return (colon >= 0 ? host.substring(0, colon) : host).toLowerCase();
    }

    /** A query or form parameter, or null when absent. */
    public String param(String name) {
        return params.get(name);
    }

    /** A query or form parameter, trimmed; "" when absent. */
    public String text(String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    public Part file(String name) {
        return files.get(name);
    }

    public String cookie(String name) {
        return cookies.get(name);
    }

    /** Adds a Set-Cookie header (path /) to the answer. */
    public void setCookie(String name, String value) {
        setCookies.add(name + "=" + value + "; Path=/");
    }

    /** Adds a Set-Cookie header that removes the cookie from the app's cookie store. */
    public void clearCookie(String name) {
        setCookies.add(name + "=; Max-Age=0; Expires=Thu, 01 Jan 1970 00:00:00 GMT; Path=/");
    }

    /** c 1 with a message and data (d left out when null). */
    public void ok(String m, Object d) throws IOException {
        envelope(OK, m, d);
    }

    /** c 0: the request is refused with a message. */
    public void refuse(String m) throws IOException {
        envelope(REFUSED, m, null);
    }

    /** c 10000: the request needs a login. */
    public void notLoggedIn() throws IOException {
        envelope(NOT_LOGGED_IN, "请先登录", null);
    }

    public void envelope(int c, String m, Object d) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("c", c);
        answer.put("m", m);
        if (d != null) {
            answer.put("d", d);
        }
        json(answer);
    }

    /** Any JSON object as the whole answer. */
    public void json(Object answer) throws IOException {
        send(200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes("UTF-8"));
    }

    public void notFound() throws IOException {
        send(404, "text/plain; charset=utf-8", "not found".getBytes("UTF-8"));
    }

    public void send(int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        for (String cookie : setCookies) {
            exchange.getResponseHeaders().add("Set-Cookie", cookie);
        }
        boolean head = "HEAD".equals(method());
        // -1: no body; a length of 0 would mean a chunked answer.
        exchange.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private void parseForm(String form) throws UnsupportedEncodingException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            params.put(decode(name), decode(value));
        }
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private void parseMultipart(byte[] body, String boundary) throws UnsupportedEncodingException {
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes("ISO-8859-1");
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            partStart += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), partStart);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, partStart, headersEnd - partStart, "UTF-8");
            int dataStart = headersEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = null;
            String filename = null;
            String partType = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = headerParam(line, "name");
                    filename = headerParam(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (name != null) {
                if (filename != null) {
                    files.put(name, new Part(filename, partType, data));
                } else {
                    params.put(name, new String(data, "UTF-8"));
                }
            }
            start = next;
        }
    }

    /** The value of name=value or name="value" in a header. */
    private static String headerParam(String header, String name) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String value = p.substring(eq + 1).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = from; i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
