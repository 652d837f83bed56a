/*
 * Sends the login call through the app's own controller to the backend replacement and records
 * each answer in one of two lists. Before each test, the backend is reset and the app's API prefix
 * is pointed at it. awaitAnswer then pumps the main looper until exactly one answer has arrived.
 * One test covers a stored user on success. The other covers the server's failure message and a
 * connection error, which comes back as the app's no-internet text.
 */
package sge.aladdin.cmms.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;
import stubs.server.BackendServer;

/**
 * The login call as the app makes it (Aladdin's APIController, networking on OkHttp) against the
 * backend replacement: each outcome reaches the listener once, on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class UserControllerTest {

    /**
     * JUnit makes a new instance for each test method, so both lists start empty in every test.
     */
    private final List<Object> successes = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    /**
     * Only appends to the lists; awaitAnswer decides completion from their combined size.
     */
    private final APIController.OnServerResponseListener<Boolean> listener = new APIController.OnServerResponseListener<Boolean>() {
        @Override
        public void onSuccess(Boolean response) {
            successes.add(response);
        }

        @Override
        public void onError(String error) {
            errors.add(error);
        }
    };
    private Aladdin app;

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Before
    public void pointAtBackend() {
        BackendServer.reset();
        app = Aladdin.getInstance();
        // Set before every test, so each call starts against the backend whatever prefix was
        // stored earlier.
        PreferencesMobileConfig.getInstance(app).setUrlPrefix(BackendServer.apiUrl());
    }

    @Test
    public void successSavesTheUser() {
        app.getApiController().getUserController().validateUser_POST(app, "crew@example.com", "crew123", 1, false, listener);
        awaitAnswer();
        assertEquals(List.of(true), successes);
        // A success must also leave the user readable from the store by its email.
        assertEquals("crew@example.com", DatabaseManager.getInstance(app).getReadManager().getUser().getEmail());
    }

    @Test
    public void failureEnvelopeAndTransportErrorReachOnError() throws Exception {
        app.getApiController().getUserController().validateUser_POST(app, "crew@example.com", "wrong", 1, false, listener);
        awaitAnswer();
        assertEquals(List.of("Invalid user name or password."), errors);

        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
        // so the next call fails to connect instead of getting a server answer.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        PreferencesMobileConfig.getInstance(app).setUrlPrefix("http://127.0.0.1:" + closedPort + "/api/");
        // Cleared so the next assertion sees only the transport error; successes is still empty
        // from the failed login.
        errors.clear();
        app.getApiController().getUserController().validateUser_POST(app, "crew@example.com", "crew123", 1, false, listener);
        awaitAnswer();
        // A refused connection reaches onError as the app's no_internet string, not as an
        // exception text.
        assertEquals(List.of(app.getString(R.string.no_internet)), errors);
        assertEquals(0, successes.size());
    }

    /** Lets the main looper run until the listener has heard once. */
    private void awaitAnswer() {
        long end = System.currentTimeMillis() + 10000;
        // Stops at the first answer or after the 10-second cap.
        while (successes.size() + errors.size() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Lets the networking threads run in real time between looper passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more pass, so an answer posted just after the loop ended is counted too.
        shadowOf(Looper.getMainLooper()).idle();
        // Fails both on a timeout (0) and on an answer delivered twice (2).
        assertEquals(1, successes.size() + errors.size());
    }
}
