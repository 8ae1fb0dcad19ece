// Stand-in for the app's backends (api.shop/mall/market.example, paysdk, feedback, tracker, image and web hosts): HTTP on 80, HTTPS on 443.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Public API for tests and ./start:
 * <pre>
 *   StubServer s = StubServer.ensureStarted();       // 80 + 443, once per JVM
 *   StubServer s = StubServer.start(8080, 8443);     // other ports
 *   s.lastAuthCode("13800000001"); s.store().orders; s.cartOf(10001); s.reset(); s.stop();
 * </pre>
 */
public class StubServer {
	public interface Handler {
		Object handle(Req r) throws Exception;
	}

	/** A non-JSON reply. */
	public static class Raw {
		final int status;
		final String contentType;
		final byte[] body;

		public Raw(int status, String contentType, byte[] body) {
			this.status = status;
			this.contentType = contentType;
			this.body = body;
		}

		static Raw text(String s) {
			return new Raw(200, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
		}

		static Raw html(String s) {
			return new Raw(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
		}
	}

	private static StubServer instance;

	private final File dataDir;
	private volatile Store store;
	private HttpServer http;
	private HttpsServer https;
	private ExecutorService executor;
	private final Map<String, Handler> exact = new LinkedHashMap<>();
	private final Map<String, Handler> prefixes = new LinkedHashMap<>();
	private final Map<String, Handler> hosts = new LinkedHashMap<>();
	public final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
	public PrintStream console = System.out;
	final byte[] placeholderPng;
	/** Newest app version offered by the update check; null = the installed one is the newest. */
	volatile String newerVersion;
	volatile boolean newerVersionMust;
	/** Whether the bank confirms card payments (trade/fastSubmit); false = unpaid. Only a test sets it. */
	volatile boolean bankConfirms;

	public StubServer(File dataDir) throws Exception {
		this.dataDir = dataDir;
		this.store = Store.load(dataDir);
		this.placeholderPng = makePng();
		registerAll();
	}

	private synchronized void registerAll() {
		exact.clear();
		prefixes.clear();
		hosts.clear();
		new UserApi(this).register();
		new ShopApi(this).register();
		new OrderApi(this).register();
		new MoneyApi(this).register();
		new OtherApi(this).register();
	}

	// ---------------------------------------------------------------- lifecycle

	public static synchronized StubServer start(int httpPort, int httpsPort) throws Exception {
		if (instance != null && instance.http != null) {
			if (instance.http.getAddress().getPort() == httpPort) return instance;
			instance.stop();
		}
		StubServer s = new StubServer(findDir("stubs/server/data"));
		s.listen(httpPort, httpsPort);
		instance = s;
		return s;
	}

	/** The JVM's server on 80/443, started on first call. */
	public static synchronized StubServer ensureStarted() throws Exception {
		if (instance != null && instance.http != null) return instance;
		return start(80, 443);
	}

	public static synchronized StubServer get() {
		return instance;
	}

	void listen(int httpPort, int httpsPort) throws Exception {
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stubserver");
			t.setDaemon(true);
			return t;
		});
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 50);
		http.createContext("/", ex -> serve(ex, false));
		http.setExecutor(executor);
		http.start();
		if (httpsPort > 0) {
			https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 50);
			https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
			https.createContext("/", ex -> serve(ex, true));
			https.setExecutor(executor);
			https.start();
		}
		console.println("[stubserver] listening on http " + httpPort + (httpsPort > 0 ? ", https " + httpsPort : ""));
	}

	public synchronized void stop() {
		if (http != null) http.stop(0);
		if (https != null) https.stop(0);
		if (executor != null) executor.shutdownNow();
		http = null;
		https = null;
		synchronized (StubServer.class) {
			if (instance == this) instance = null;
		}
	}

	/** Back to the seed data (users, carts, orders, codes...). */
	public synchronized void reset() throws Exception {
		store = Store.load(dataDir);
		registerAll();
		newerVersion = null;
		bankConfirms = false;
		requestLog.clear();
	}

	public int httpPort() {
		return http.getAddress().getPort();
	}

	public int httpsPort() {
		return https == null ? -1 : https.getAddress().getPort();
	}

	// ---------------------------------------------------------------- state for tests

	public Store store() {
		return store;
	}

	/** The last verification code sent to this phone (any type), or null. */
	public String lastAuthCode(String phone) {
		return store.lastCodes.get(phone);
	}

	public JsonObject user(String phone) {
		synchronized (store) {
			return store.userByPhone(phone);
		}
	}

	public List<JsonObject> users() {
		return store.users;
	}

	public List<JsonObject> cartOf(int userId) {
		synchronized (store) {
			return store.cartOf(userId);
		}
	}

	public List<JsonObject> ordersOf(int userId) {
		synchronized (store) {
			return store.ordersOf(userId);
		}
	}

	public JsonObject order(int orderId) {
		synchronized (store) {
			return store.order(orderId);
		}
	}

	/** Wallet balance (yuan). Nothing in the server pays it in: only a test's own call does. */
	public void setBalance(int userId, double money) {
		synchronized (store) {
			store.user(userId).addProperty("money", money);
		}
	}

	/** For tests only: the bank confirms the next card payments (quick pay, recharge by card), which then count as paid. */
	public void setBankConfirmsForTest(boolean confirms) {
		bankConfirms = confirms;
	}

	/** Offers a newer app version in the update check (with a small APK to download). */
	public void publishVersion(String version, boolean mustUpdate) {
		newerVersion = version;
		newerVersionMust = mustUpdate;
	}

	// ---------------------------------------------------------------- routing

	public void route(String path, Handler h) {
		exact.put(path, h);
	}

	public void routePrefix(String prefix, Handler h) {
		prefixes.put(prefix, h);
	}

	/** Every request to this host (checked before the paths). */
	public void routeHost(String host, Handler h) {
		hosts.put(host, h);
	}

	private synchronized Handler find(Req r) {
		Handler h = hosts.get(r.host);
		if (h != null) return h;
		String p = r.path;
		while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
		h = exact.get(p);
		if (h != null) return h;
		String best = null;
		for (String pre : prefixes.keySet())
			if (p.startsWith(pre) && (best == null || pre.length() > best.length())) best = pre;
		return best == null ? null : prefixes.get(best);
	}

	private void serve(HttpExchange ex, boolean secure) throws IOException {
		Object reply;
		int status = 200;
		try {
			Req r = new Req(ex, secure);
			requestLog.add(r.toString());
			Handler h = find(r);
			if (h == null) {
				console.println("[stubserver] no route: " + r);
				reply = new Raw(404, "text/plain", ("no route " + r.path).getBytes(StandardCharsets.UTF_8));
			} else {
				try {
					Store locked = store;
					synchronized (locked) {
						reply = h.handle(r);
					}
				} catch (Api.Fail f) {
					reply = Api.err(f.code, f.getMessage());
					if (f.extra != null) for (String k : f.extra.keySet()) ((JsonObject) reply).add(k, f.extra.get(k));
				}
			}
		} catch (Exception e) {
			e.printStackTrace(console);
			reply = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
		byte[] body;
		String ct;
		if (reply instanceof Raw) {
			Raw raw = (Raw) reply;
			status = raw.status;
			ct = raw.contentType;
			body = raw.body;
		} else if (reply instanceof JsonElement) {
			ct = "application/json; charset=utf-8";
			body = J.GSON.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8);
		} else {
			ct = "text/plain; charset=utf-8";
			body = String.valueOf(reply).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", ct);
		if ("HEAD".equals(ex.getRequestMethod()) || body.length == 0) {
			ex.sendResponseHeaders(status, -1);
		} else {
			ex.sendResponseHeaders(status, body.length);
			OutputStream os = ex.getResponseBody();
			os.write(body);
			os.close();
		}
		ex.close();
	}

	// ---------------------------------------------------------------- helpers

	static File findDir(String rel) {
		String prop = System.getProperty("stubserver.dir");
		if (prop != null) {
			File f = new File(prop, rel.substring("stubs/server/".length()));
			if (f.exists()) return f;
		}
		File d = new File(".").getAbsoluteFile();
		while (d != null) {
			File f = new File(d, rel);
			if (f.exists()) return f;
			d = d.getParentFile();
		}
		throw new IllegalStateException("cannot find " + rel + " above " + new File(".").getAbsolutePath());
	}

	private static SSLContext sslContext() throws Exception {
		File ks = new File(findDir("stubs/server/data").getParentFile(), "server.jks");
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(ks)) {
			keyStore.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, "changeit".toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx;
	}

	private static byte[] makePng() throws IOException {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(0xEE, 0xEE, 0xEE));
		g.fillRect(0, 0, 64, 64);
		g.setColor(new Color(0xFF, 0x50, 0x00));
		g.fillRect(16, 16, 32, 32);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	void log(String line) {
		console.println("[stubserver] " + line);
	}

	/** ./start: java stubserver.StubServer [httpPort [httpsPort]] — runs until killed. */
	public static void main(String[] args) throws Exception {
		int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		int httpsPort = args.length > 1 ? Integer.parseInt(args[1]) : 443;
		start(httpPort, httpsPort);
		Thread.currentThread().join();
	}
}
