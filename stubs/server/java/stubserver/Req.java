// Stand-in for the app's backends (stubs/server): one parsed HTTP request (query + form or multipart body).
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Req {
	public final String method;
	public final String host;
	public final String path;
	public final Map<String, String> params = new LinkedHashMap<>();
	public final Map<String, byte[]> files = new LinkedHashMap<>();
	public final boolean secure;
	final HttpExchange exchange;

	Req(HttpExchange ex, boolean secure) throws IOException {
		this.exchange = ex;
		this.secure = secure;
		this.method = ex.getRequestMethod();
		String h = ex.getRequestHeaders().getFirst("Host");
		if (h == null) h = "";
		int colon = h.indexOf(':');
		this.host = (colon >= 0 ? h.substring(0, colon) : h).toLowerCase();
		this.path = ex.getRequestURI().getPath();
		parseUrlEncoded(ex.getRequestURI().getRawQuery());
		byte[] body = readAll(ex.getRequestBody());
		String ct = ex.getRequestHeaders().getFirst("Content-Type");
		if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
			parseMultipart(body, ct);
		} else if (body.length > 0) {
			parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
		return out.toByteArray();
	}

	private void parseUrlEncoded(String s) {
		if (s == null || s.isEmpty()) return;
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String k = eq >= 0 ? pair.substring(0, eq) : pair;
			String v = eq >= 0 ? pair.substring(eq + 1) : "";
			params.put(decode(k), decode(v));
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	private void parseMultipart(byte[] body, String ct) {
		int bi = ct.indexOf("boundary=");
		if (bi < 0) return;
		String boundary = ct.substring(bi + 9).trim();
		if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
		int semi = boundary.indexOf(';');
		if (semi >= 0) boundary = boundary.substring(0, semi);
		String all = new String(body, StandardCharsets.ISO_8859_1);
		String delim = "--" + boundary;
		int pos = all.indexOf(delim);
		while (pos >= 0) {
			int start = pos + delim.length();
			if (all.startsWith("--", start)) break;
			int next = all.indexOf(delim, start);
			if (next < 0) break;
			String part = all.substring(start, next);
			if (part.startsWith("\r\n")) part = part.substring(2);
			int hdrEnd = part.indexOf("\r\n\r\n");
			if (hdrEnd >= 0) {
				String headers = part.substring(0, hdrEnd);
				String content = part.substring(hdrEnd + 4);
				if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
				String name = attr(headers, "name");
				String filename = attr(headers, "filename");
				if (name != null) {
					byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
					if (filename != null) files.put(name, bytes);
					else params.put(name, new String(bytes, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	private static String attr(String headers, String key) {
		String k = " " + key + "=\"";
		int i = headers.indexOf(k);
		if (i < 0) i = headers.indexOf(";" + key + "=\"");
		if (i < 0) return null;
		int s = headers.indexOf('"', i) + 1;
		int e = headers.indexOf('"', s);
		return e > s - 1 ? headers.substring(s, e) : null;
	}

	public String get(String k) {
		return params.get(k);
	}

	public String get(String k, String def) {
		String v = params.get(k);
		return v == null || v.isEmpty() ? def : v;
	}

	public int getInt(String k, int def) {
		String v = params.get(k);
		if (v == null || v.trim().isEmpty()) return def;
		try {
			return (int) Double.parseDouble(v.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public double getDouble(String k, double def) {
		String v = params.get(k);
		if (v == null || v.trim().isEmpty()) return def;
		try {
			return Double.parseDouble(v.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	@Override
	public String toString() {
		return method + " " + (secure ? "https://" : "http://") + host + path + " " + params;
	}
}
