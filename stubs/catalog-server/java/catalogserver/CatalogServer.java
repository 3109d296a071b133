// Stand-in for the catalog servers that the app fetches its catalogs, update manifest, APK and
// streams from. JDK only: HTTP on 127.0.0.1:8089 and HTTPS on 127.0.0.1:443 with a
// certificate made at run time (keytool) that this JVM is made to trust. Both serve the same
// files: a test's own files (put) first, then stubs/catalog-server/files (system property
// catalogserver.files overrides the folder). A path is looked up whole, then by its last segment,
// with peliseries.json and catalogo.json standing for pelis.json and series4.json for series.json,
// so https://panel.example/paneltv/tv.json serves tv.json. Anything else is 404. Every request
// is logged with its headers. The fixed hosts reach it through -Djdk.net.hosts.file=<hosts>.
// The server belongs to the class loader that started it; the same class in another loader of
// this JVM (another Robolectric sandbox) finds the port taken and relays put, remove and the log
// through /__catalog/ requests, which are not logged.
package catalogserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class CatalogServer {
    public static final int HTTP_PORT = 8089;
    public static final int HTTPS_PORT = 443;
    private static final String BASE = "http://127.0.0.1:" + HTTP_PORT + "/";
    /** Requests a second class loader of this JVM (another Robolectric sandbox) relays through. */
    private static final String CONTROL = "__catalog/";
    private static final char[] PASS = "catalog".toCharArray();
    private static final Map<String, String> ALIASES = Map.of(
            "peliseries.json", "pelis.json", "catalogo.json", "pelis.json", "series4.json", "series.json");

    private static final Map<String, byte[]> own = new ConcurrentHashMap<>();
    private static final List<LoggedRequest> log = Collections.synchronizedList(new ArrayList<>());
    private static HttpServer http;
    private static HttpsServer https;
    private static boolean relay;
    private static volatile boolean echo;
    private static Path files;

    private CatalogServer() {
    }

    /** Starts both servers once per JVM; later calls, from any class loader, return at once. */
    public static synchronized void start() {
        if (http != null || relay) return;
        Path base = Path.of(System.getProperty("basedir", System.getProperty("user.dir")));
        files = Path.of(System.getProperty("catalogserver.files",
                base.resolve("stubs/catalog-server/files").toString())).toAbsolutePath().normalize();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        try {
            http = HttpServer.create(new InetSocketAddress(loopback, HTTP_PORT), 0);
        } catch (BindException e) {
            String owner = new String(control("GET", "ping", null), StandardCharsets.UTF_8);
            if (!owner.equals("catalog-server " + ProcessHandle.current().pid())) {
                throw new IllegalStateException("port " + HTTP_PORT + " is held by another process: " + owner, e);
            }
            relay = true;
            return;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", CatalogServer::handle);
        http.setExecutor(Executors.newCachedThreadPool(CatalogServer::daemon));
        http.start();
        try {
            HttpsConfigurator configurator = new HttpsConfigurator(trust(base));
            https = HttpsServer.create(new InetSocketAddress(loopback, HTTPS_PORT), 0);
            https.setHttpsConfigurator(configurator);
            https.createContext("/", CatalogServer::handle);
            https.setExecutor(Executors.newCachedThreadPool(CatalogServer::daemon));
            https.start();
        } catch (Exception e) {
            https = null;
            System.err.println("catalog server: no https on port " + HTTPS_PORT + ": " + e);
        }
    }

    public static String url(String path) {
        return BASE + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** Serves body at path (and, by its last segment, at the fixed URLs) before the files folder. */
    public static void put(String path, byte[] body) {
        start();
        if (relay) control("PUT", "files/" + key(path), body);
        else own.put(key(path), body.clone());
    }

    public static void remove(String path) {
        start();
        if (relay) control("DELETE", "files/" + key(path), null);
        else own.remove(key(path));
    }

    public static List<LoggedRequest> requests() {
        start();
        if (!relay) {
            synchronized (log) {
                return new ArrayList<>(log);
            }
        }
        List<LoggedRequest> copy = new ArrayList<>();
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(control("GET", "requests", null)))) {
            for (Object o : (List<?>) in.readObject()) {
                Object[] r = (Object[]) o;
                @SuppressWarnings("unchecked")
                Map<String, List<String>> headers = (Map<String, List<String>>) r[2];
                copy.add(new LoggedRequest((String) r[0], (String) r[1], headers));
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return copy;
    }

    public static void clearRequests() {
        start();
        if (relay) control("DELETE", "requests", null);
        else log.clear();
    }

    /** Starts the servers, prints their URLs and logs each request to stdout until stopped. */
    public static void main(String[] args) throws InterruptedException {
        echo = true;
        start();
        System.out.println("Catalog server (stand-in) serving " + files);
        String[] names = files.toFile().list();
        if (names != null) {
            Arrays.sort(names);
            for (String name : names) System.out.println("  " + url(name));
        }
        System.out.println(https != null
                ? "  https://<each host in the hosts file>:" + HTTPS_PORT + "/.../<file> (by last path segment)"
                : "  no https");
        Thread.currentThread().join();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            byte[] in = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/" + CONTROL)) {
                answerControl(ex, path.substring(CONTROL.length() + 1), in);
                return;
            }
            LoggedRequest request = new LoggedRequest(ex.getRequestMethod(), ex.getRequestURI().toString(),
                    ex.getRequestHeaders());
            log.add(request);
            String name = key(path);
            String last = name.substring(name.lastIndexOf('/') + 1);
            last = ALIASES.getOrDefault(last, last);
            byte[] body = find(name, last);
            if (echo) System.out.println((body == null ? "404 " : "200 ") + request);
            if (body == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", contentType(last));
            boolean head = "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(200, head || body.length == 0 ? -1 : body.length);
            if (!head) ex.getResponseBody().write(body);
        }
    }

    private static byte[] find(String name, String last) throws IOException {
        byte[] body = own.get(name);
        if (body == null) body = own.get(last);
        if (body != null) return body;
        for (String candidate : new String[] {name, last}) {
            Path file = files.resolve(candidate).normalize();
            if (file.startsWith(files) && Files.isRegularFile(file)) return Files.readAllBytes(file);
        }
        return null;
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "json": return "application/json; charset=utf-8";
            case "m3u8": return "application/vnd.apple.mpegurl";
            case "ts": return "video/mp2t";
            case "html": return "text/html; charset=utf-8";
            case "apk": return "application/vnd.android.package-archive";
            case "png": return "image/png";
            default: return "application/octet-stream";
        }
    }

    private static String key(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    /** The owner's side of the requests that other class loaders relay (see start()). */
    private static void answerControl(HttpExchange ex, String what, byte[] in) throws IOException {
        byte[] out = new byte[0];
        String method = ex.getRequestMethod();
        if (what.equals("ping")) {
            out = ("catalog-server " + ProcessHandle.current().pid()).getBytes(StandardCharsets.UTF_8);
        } else if (what.startsWith("files/")) {
            if (method.equals("PUT")) own.put(what.substring(6), in);
            else own.remove(what.substring(6));
        } else if (method.equals("DELETE")) {
            log.clear();
        } else {
            ArrayList<Object[]> plain = new ArrayList<>();
            List<LoggedRequest> snapshot;
            synchronized (log) {
                snapshot = new ArrayList<>(log);
            }
            for (LoggedRequest r : snapshot) {
                Map<String, List<String>> headers = new LinkedHashMap<>();
                r.headers.forEach((k, v) -> headers.put(k, new ArrayList<>(v)));
                plain.add(new Object[] {r.method, r.path, headers});
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream o = new ObjectOutputStream(bytes)) {
                o.writeObject(plain);
            }
            out = bytes.toByteArray();
        }
        ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
    }

    private static byte[] control(String method, String what, byte[] body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BASE + CONTROL + what).openConnection();
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream o = c.getOutputStream()) {
                    o.write(body);
                }
            }
            try (InputStream in = c.getInputStream()) {
                return in.readAllBytes();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Makes a self-signed certificate for every host in the hosts file with the JDK's keytool, and
     * makes this JVM trust it: javax.net.ssl.trustStore (read by OkHttp and by any default
     * TrustManagerFactory), the default SSLContext and HttpsURLConnection's default factory. The
     * JDK's own CAs stay trusted.
     */
    private static SSLContext trust(Path base) throws Exception {
        Path hosts = Path.of(System.getProperty("jdk.net.hosts.file",
                base.resolve("stubs/catalog-server/hosts").toString()));
        StringBuilder san = new StringBuilder("ip:127.0.0.1");
        for (String line : Files.readAllLines(hosts)) {
            String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
            for (int i = 1; i < words.length; i++) san.append(",dns:").append(words[i]);
        }
        Path dir = Files.createTempDirectory("catalog-server");
        dir.toFile().deleteOnExit();
        Path keys = dir.resolve("server.p12");
        Path keytool = Path.of(System.getProperty("java.home"), "bin", "keytool");
        Process p = new ProcessBuilder(Files.isExecutable(keytool) ? keytool.toString() : "keytool",
                "-genkeypair", "-alias", "catalog", "-keyalg", "EC", "-groupname", "secp256r1", "-validity", "3650",
                "-dname", "CN=catalog-server", "-ext", "SAN=" + san, "-storetype", "PKCS12",
                "-keystore", keys.toString(), "-storepass", new String(PASS), "-keypass", new String(PASS))
                .redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool: " + output);
        keys.toFile().deleteOnExit();
        KeyStore key = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keys)) {
            key.load(in, PASS);
        }
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        try (InputStream in = Files.newInputStream(Path.of(System.getProperty("java.home"), "lib", "security", "cacerts"))) {
            KeyStore ca = KeyStore.getInstance(KeyStore.getDefaultType());
            ca.load(in, null);
            for (String alias : Collections.list(ca.aliases())) {
                if (ca.isCertificateEntry(alias)) trusted.setCertificateEntry(alias, ca.getCertificate(alias));
            }
        } catch (Exception e) {
            System.err.println("catalog server: the JDK's CAs are not kept: " + e);
        }
        trusted.setCertificateEntry("catalog-server", key.getCertificate("catalog"));
        Path store = dir.resolve("trust.p12");
        try (OutputStream out = Files.newOutputStream(store)) {
            trusted.store(out, PASS);
        }
        store.toFile().deleteOnExit();
        System.setProperty("javax.net.ssl.trustStore", store.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASS));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(key, PASS);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        return context;
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "catalog-server");
        t.setDaemon(true);
        return t;
    }
}
