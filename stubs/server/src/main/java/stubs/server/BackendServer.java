// Stand-in for the app's backend (the REST server can't be had): the JDK's HTTP server on 127.0.0.1.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the app's REST calls from the in-memory {@link Store}, on 127.0.0.1 at the port of the setting
 * {@value #PORT_PROPERTY} (0, the default, takes a free port). Besides the API under the installation's
 * prefix it answers the installation-code look-up at "/api/Installation/GetAppNameAndAPIURL/{code}" and
 * serves files under "/files/", so the app's fixed installation-config and report URLs can be pointed at
 * its base URL through {@value #INSTALLATION_URL_PROPERTY} and {@value #REPORT_URL_PROPERTY}; start() sets
 * both in its JVM.
 *
 * Tests: {@code BackendServer.start()} (returns the base URL), {@code getPort()}, {@code store()},
 * {@code reset()} (reloads the data file), {@code stop()}.
 * Alone: {@code java -cp <classes>:<resources>:<gson.jar> stubs.server.BackendServer [port]}.
 */
public final class BackendServer {

    /** The port to listen on; 0 takes a free one. */
    public static final String PORT_PROPERTY = "cmms.backend.port";
    /** Read by the app's SetupController: the base of its installation-config URL. */
    public static final String INSTALLATION_URL_PROPERTY = "cmms.installationConfigUrl";
    /** Read by the app's AttachmentController: the base of its report-download URL. */
    public static final String REPORT_URL_PROPERTY = "cmms.reportStorageUrl";
    /** "true" prints one line per request. */
    public static final String LOG_PROPERTY = "cmms.backend.log";

    private static HttpServer server;
    private static ExecutorService executor;
    private static volatile Store store;
    private static Router router;
    private static final java.util.concurrent.atomic.AtomicLong requests = new java.util.concurrent.atomic.AtomicLong();

    private BackendServer() {
    }

    /** Starts the server in this JVM unless it runs already, and returns its base URL ("http://127.0.0.1:port/"). */
    public static synchronized String start() throws IOException {
        if (server == null) start(Integer.parseInt(System.getProperty(PORT_PROPERTY, "0")));
        return baseUrl();
    }

    private static void start(int port) throws IOException {
        store = Store.load();
        router = new Router(Store.str(store.object("installation"), "ApiPrefix"));
        StartHandlers.register(router);
        ReferenceHandlers.register(router);
        DashboardHandlers.register(router);
        InventoryPersonnelHandlers.register(router);
        AssetHandlers.register(router);
        CrewAdminHandlers.register(router);
        CrewWorkOrderHandlers.register(router);
        TransferReconHandlers.register(router);
        WorkRequestHandlers.register(router);
        SharedHandlers.register(router);
        WorkOrderHandlers.register(router);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "backend-replacement");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", BackendServer::serve);
        server.start();
        System.setProperty(INSTALLATION_URL_PROPERTY, baseUrl());
        System.setProperty(REPORT_URL_PROPERTY, baseUrl());
    }

    /** How many requests have been answered since the start (tests wait for the app's calls to end). */
    public static long requestCount() {
        return requests.get();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    /** Reloads the data file, dropping every change made since the start. */
    public static synchronized void reset() {
        store = Store.load();
    }

    public static synchronized int getPort() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The URL prefix the installation look-up hands the app ("http://127.0.0.1:port/cmms/api/"). */
    public static String apiUrl() {
        return baseUrl() + Store.str(store.object("installation"), "ApiPrefix");
    }

    public static Store store() {
        return store;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            Router.Request request = new Router.Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), body, baseUrl());
            Router.Response response = router.dispatch(request, store);
            if (Boolean.getBoolean(LOG_PROPERTY)) System.err.println(request.method + " " + request.path + " -> " + response.status);
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
            exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response.body);
            }
        } finally {
            exchange.close();
            requests.incrementAndGet();
        }
    }

    /** Runs the server alone: the port comes from the first argument or the setting (0 takes a free one). */
    public static void main(String[] args) throws IOException {
        if (args.length > 0) System.setProperty(PORT_PROPERTY, args[0]);
        if (System.getProperty(LOG_PROPERTY) == null) System.setProperty(LOG_PROPERTY, "true");
        start();
        System.out.println("Backend replacement on " + baseUrl() + " (API prefix " + apiUrl() + ", installation code "
                + Store.str(store.object("installation"), "Code") + ")");
    }
}
