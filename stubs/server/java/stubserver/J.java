// Stand-in for the app's backends (stubs/server): small JSON helpers over Gson.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.Map;

public final class J {
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

	private J() {
	}

	public static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			o.add((String) kv[i], el(kv[i + 1]));
		}
		return o;
	}

	public static JsonArray arr(Collection<?> items) {
		JsonArray a = new JsonArray();
		for (Object x : items) a.add(el(x));
		return a;
	}

	public static JsonArray arr(Object... items) {
		JsonArray a = new JsonArray();
		for (Object x : items) a.add(el(x));
		return a;
	}

	public static JsonElement el(Object v) {
		if (v == null) return JsonNull.INSTANCE;
		if (v instanceof JsonElement) return (JsonElement) v;
		if (v instanceof String) return new JsonPrimitive((String) v);
		if (v instanceof Number) return new JsonPrimitive((Number) v);
		if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
		if (v instanceof Collection) return arr((Collection<?>) v);
		if (v instanceof Map) {
			JsonObject o = new JsonObject();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.add(String.valueOf(e.getKey()), el(e.getValue()));
			return o;
		}
		return GSON.toJsonTree(v);
	}

	public static JsonElement parse(String s) {
		return JsonParser.parseString(s);
	}

	/** Parses the app's loose JSON (e.g. [{cartId:1},{cartId:2}] or {cartId:1},{cartId:2}). */
	public static JsonArray parseLooseArray(String s) {
		if (s == null || s.trim().isEmpty()) return new JsonArray();
		String t = s.trim();
		if (!t.startsWith("[")) t = "[" + t + "]";
		com.google.gson.stream.JsonReader r = new com.google.gson.stream.JsonReader(new java.io.StringReader(t));
		r.setLenient(true);
		JsonElement e = JsonParser.parseReader(r);
		return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
	}

	public static String str(JsonObject o, String k) {
		JsonElement e = o.get(k);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	public static int i(JsonObject o, String k) {
		JsonElement e = o.get(k);
		if (e == null || e.isJsonNull()) return 0;
		try {
			return (int) e.getAsDouble();
		} catch (Exception ex) {
			return 0;
		}
	}

	public static long l(JsonObject o, String k) {
		JsonElement e = o.get(k);
		if (e == null || e.isJsonNull()) return 0;
		try {
			return e.getAsLong();
		} catch (Exception ex) {
			return 0;
		}
	}

	public static double d(JsonObject o, String k) {
		JsonElement e = o.get(k);
		if (e == null || e.isJsonNull()) return 0;
		try {
			return e.getAsDouble();
		} catch (Exception ex) {
			return 0;
		}
	}

	public static boolean b(JsonObject o, String k) {
		JsonElement e = o.get(k);
		if (e == null || e.isJsonNull()) return false;
		try {
			return e.getAsBoolean() || "1".equals(e.getAsString()) || "true".equalsIgnoreCase(e.getAsString());
		} catch (Exception ex) {
			return false;
		}
	}

	public static String money(double v) {
		return String.format(java.util.Locale.US, "%.2f", v);
	}
}
