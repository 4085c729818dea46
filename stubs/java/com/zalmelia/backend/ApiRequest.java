/*
 * Stand-in for the app's own backend server, for local runs and tests (see BackendServer).
 * Reads one request: path, token header, the form fields (url-encoded body and query) and,
 * for a multipart body, the part named "file".
 */
package com.zalmelia.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

class ApiRequest {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    String method;
    String path;
    String token;
    /** The address the client reached this server under, with a trailing slash. */
    String base;
    String fileName;
    byte[] fileBytes;
    private final Map<String, String> fields = new HashMap<String, String>();

    static ApiRequest read(HttpExchange exchange, String fallbackBase) throws IOException {
        ApiRequest req = new ApiRequest();
        req.method = exchange.getRequestMethod().toUpperCase();
        req.path = exchange.getRequestURI().getRawPath();
        req.token = exchange.getRequestHeaders().getFirst("token");
        String host = exchange.getRequestHeaders().getFirst("Host");
        req.base = host == null || host.length() == 0 ? fallbackBase : "http://" + host + "/";
        req.parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            req.parseMultipart(body, type);
        } else if (body.length > 0) {
            req.parseForm(new String(body, UTF8));
        }
        return req;
    }

    boolean has(String name) {
        return fields.containsKey(name);
    }

    /** The field's value, or "" when it was not sent. */
    String get(String name) {
        String value = fields.get(name);
        return value == null ? "" : value;
    }

    private void parseForm(String text) throws UnsupportedEncodingException {
        if (text == null || text.length() == 0) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String type) {
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        // Latin-1 keeps one char per byte, so indexes found in the text are byte offsets.
        String text = new String(body, LATIN1);
        int start = text.indexOf(boundary);
        while (start >= 0) {
            int headStart = start + boundary.length() + 2;
            int headEnd = text.indexOf("\r\n\r\n", headStart);
            int next = text.indexOf("\r\n" + boundary, headEnd < 0 ? headStart : headEnd);
            if (headEnd < 0 || next < 0) {
                return;
            }
            String head = new String(text.substring(headStart, headEnd).getBytes(LATIN1), UTF8);
            String name = param(head, "name");
            if ("file".equals(name)) {
                fileName = param(head, "filename");
                fileBytes = Arrays.copyOfRange(body, headEnd + 4, next);
            } else if (name != null) {
                fields.put(name, new String(text.substring(headEnd + 4, next).getBytes(LATIN1), UTF8));
            }
            start = next + 2;
        }
    }

    private static String param(String head, String key) {
        int at = head.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = head.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 3;
        int to = head.indexOf('"', from);
        return to < 0 ? null : head.substring(from, to);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
