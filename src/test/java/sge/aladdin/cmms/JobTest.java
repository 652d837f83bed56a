package sge.aladdin.cmms;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import com.androidnetworking.AndroidNetworking;

import io.realm.Realm;
import sge.aladdin.cmms.services.DataUploadService;
import sge.aladdin.cmms.ui.activity.ActivityLogin;
import stubs.server.BackendServer;

/**
 * Base of the job tests: the app under Robolectric against the backend replacement, started and driven
 * the way a user does it. Each test begins like a fresh install (the server's data reloaded, the store
 * empty, the app's singletons gone) and reaches its screen through the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobTest.KeptWork.class)
public abstract class JobTest {

    public static final String INSTALLATION_CODE = "246810";
    public static final String MANAGER = "manager@example.com";
    public static final String CREW = "crew@example.com";
    public static final String CREW_ADMIN = "crewadmin@example.com";
    public static final String SUPERVISOR = "supervisor@example.com";

    /** The activities started so far, in order (the launcher first). */
    protected final List<Activity> started = new ArrayList<>();
    protected final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<?>> controllers = new java.util.HashMap<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @Before
    public void freshInstall() {
        enqueued.clear();
        BackendServer.reset();
        Realm.getDefaultInstance().executeTransaction(realm -> realm.deleteAll());
    }

    @After
    public void endProcess() throws Exception {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity a = started.get(i);
            if (!a.isDestroyed()) {
                try {
                    a.finish();
                } catch (RuntimeException ignored) {
                }
            }
        }
        forgetSingletons();
        forgetFileProviderRoots();
    }

    // ---- the launcher -------------------------------------------------------------------------

    /** Starts the app from its launcher and lets the delayed start run. */
    protected ActivityLogin launch() {
        ActivityLogin login = start(ActivityLogin.class, new Intent(RuntimeEnvironment.getApplication(), ActivityLogin.class));
        idleFor(600);
        return login;
    }

    /** Types the installation code and waits for the login form. */
    protected void enterInstallationCode(ActivityLogin login, String code) {
        EditText setupCode = login.findViewById(R.id.setup_code);
        setupCode.setText(code);
        settle(() -> login.findViewById(R.id.login_parent).getVisibility() == View.VISIBLE
                || login.findViewById(R.id.code_result_wrong).getVisibility() == View.VISIBLE, "code checked");
        idleFor(1100);
    }

    /** Fills the login form, sets the agreement tick (it starts ticked) and presses Login. */
    protected void submitLogin(ActivityLogin login, String email, String password, boolean agree) {
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        View tick = login.findViewById(R.id.user_agreement_check);
        if (!Boolean.valueOf(agree).equals(tick.getTag())) tick.performClick();
        login.findViewById(R.id.action_button).performClick();
        idle();
    }

    /**
     * The whole way in: launcher, installation code, login, the app's restart and the start-up chain
     * (installation code, login, start-up), and returns the home activity the role is routed to.
     */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A logIn(String email) {
        ActivityLogin login = launch();
        enterInstallationCode(login, INSTALLATION_CODE);
        // two tenants: pick the first by name (Desert Facilities Co.), every user's company
        ((android.widget.Spinner) login.findViewById(R.id.company_spinner)).setSelection(1);
        submitLogin(login, email, passwordOf(email), true);
        ActivityLogin restarted = follow(login, ActivityLogin.class);
        idleFor(600);
        return (A) followAny(restarted);
    }

    public static String passwordOf(String email) {
        return email.substring(0, email.indexOf('@')) + "123";
    }

    // ---- activities -----------------------------------------------------------------------------

    /** Creates, starts and resumes an activity with its real intent, and shows it. */
    protected <A extends Activity> A start(Class<A> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        A activity = controller.get();
        controllers.put(activity, controller);
        started.add(activity);
        idle();
        return activity;
    }

    /** The user leaves {@code child} (already finishing or not) and {@code parent} comes to the front again. */
    protected void back(Activity child, Activity parent) {
        child.finish();
        controllers.get(parent).pause().stop().restart().resume();
        settleNetwork();
    }

    /**
     * Ends the started activities that have finished (pause, stop, destroy), as Android does once the
     * next screen shows: their fragments leave them (the app keeps some fragments in static fields).
     */
    protected void destroyFinished() {
        for (Activity a : started) {
            if (a.isFinishing() && !a.isDestroyed() && controllers.containsKey(a)) controllers.get(a).pause().stop().destroy();
        }
        idle();
    }

    /** Waits for {@code from} to start an activity of the given type, and starts it. */
    protected <A extends Activity> A follow(Activity from, Class<A> type) {
        Intent next = awaitStarted(from);
        assertNotNull("started " + type.getSimpleName(), next.getComponent());
        assertTrue("expected " + type.getName() + " but got " + next.getComponent().getClassName(),
                next.getComponent().getClassName().equals(type.getName()));
        return start(type, next);
    }

    /** Waits for {@code from} to start any activity, and starts it. */
    @SuppressWarnings("unchecked")
    protected Activity followAny(Activity from) {
        Intent next = awaitStarted(from);
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return start(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until {@code from} starts an activity and returns its intent (with its request code, if any, in the shadow). */
    protected Intent awaitStarted(Activity from) {
        Intent[] next = new Intent[1];
        settle(() -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            // a permission request is the system's dialog, not one of the app's screens
            while (next[0] != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next[0].getAction())) {
                next[0] = shadowOf(from).getNextStartedActivity();
            }
            return next[0] != null;
        }, "an activity started by " + from.getClass().getSimpleName());
        return next[0];
    }

    // ---- the main looper and the backend --------------------------------------------------------

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given time pass on the main looper (delayed posts run). */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper, with the clock going on, until the condition holds: network answers arrive
     * from other threads, so it also waits in real time (10 s at most).
     */
    protected static void settle(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idleFor(50);
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper until no request is in flight for a moment (the app's chains of calls): none
     * reaching the server and none still on its way back to the main thread.
     */
    protected static void settleNetwork() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 15_000;
        long seen = BackendServer.requestCount();
        while (System.currentTimeMillis() < end) {
            idleFor(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            long now = BackendServer.requestCount();
            if (now != seen || AndroidNetworking.getClient().dispatcher().runningCallsCount() > 0) {
                seen = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 300) {
                idleFor(50);
                return;
            }
        }
    }

    // ---- what the user sees and does ---------------------------------------------------------------

    /** The texts of the shown views under {@code root}, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** True when a shown view of the activity has exactly this text. */
    protected static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** The text of the latest toast, or null. */
    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- a fresh process for the next test ------------------------------------------------------

    /**
     * Robolectric keeps one class loader for all tests, so the app's singletons (preferences, the
     * database managers, the fragments kept in static fields) would outlive the test: drop them, as a
     * new process would.
     */
    private static void forgetSingletons() throws Exception {
        java.net.URL app = ClassLoader.getSystemClassLoader().getResource("sge/aladdin/cmms/Aladdin.class");
        if (app == null || !"file".equals(app.getProtocol())) return;
        Path root = Paths.get(app.toURI()).getParent();
        Path classes = root.getParent().getParent().getParent();
        if (!Files.isDirectory(root)) return;
        ClassLoader loader = JobTest.class.getClassLoader();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = classes.relativize(p).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                if (name.endsWith(".R") || name.contains(".R$") || name.endsWith("BuildConfig")) continue;
                Class<?> c;
                try {
                    c = Class.forName(name, false, loader);
                } catch (Throwable e) {
                    continue;
                }
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (!Modifier.isStatic(m) || Modifier.isFinal(m) || f.getType().isPrimitive()) continue;
                    if (!isProcessState(c, f)) continue;
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** FileProvider keeps its roots (the app's data folder of the last test) in a static cache. */
    private static void forgetFileProviderRoots() throws Exception {
        Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    private static boolean isProcessState(Class<?> owner, Field f) {
        Class<?> t = f.getType();
        return t.isAssignableFrom(owner) || owner.isAssignableFrom(t)
                || t.getName().startsWith("android.content.SharedPreferences")
                || t == Realm.class || t == android.content.Context.class;
    }

    // ---- the drawer -------------------------------------------------------------------------------

    /**
     * Opens a home activity's drawer with its toolbar toggle, taps the item and lets the drawer close
     * (the home screens switch pages when it has closed). The drawer's slide runs in computeScroll,
     * which the host's drawing would call every frame: it is called here as the clock moves.
     */
    protected static void openFromDrawer(Activity home, int itemId) {
        androidx.drawerlayout.widget.DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.drawer_toggle_start).performClick();
        slideDrawer(drawer, true);
        ((com.google.android.material.navigation.NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        slideDrawer(drawer, false);
    }

    private static void slideDrawer(androidx.drawerlayout.widget.DrawerLayout drawer, boolean open) {
        for (int i = 0; i < 200 && (open ? !drawer.isDrawerOpen(android.view.Gravity.START) : drawer.isDrawerVisible(android.view.Gravity.START)); i++) {
            idleFor(16);
            drawer.computeScroll();
        }
        idle();
    }

    // ---- work handed to DataUploadService ---------------------------------------------------------

    /** The work DataUploadService was handed: JobIntentService enqueues it with the job scheduler. */
    protected static final List<Intent> enqueued = new ArrayList<>();

    /** The job scheduler of the host, keeping the enqueued work's intents (the framework shadow drops them). */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class KeptWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            enqueued.add(work.getIntent());
            return super.enqueue(job, work);
        }
    }

    /** Runs DataUploadService on the work the screens enqueued, as the job scheduler would. */
    protected static void runUploads() {
        assertTrue("work enqueued", !enqueued.isEmpty());
        DataUploadService service = Robolectric.setupService(DataUploadService.class);
        try {
            java.lang.reflect.Method handle = DataUploadService.class.getDeclaredMethod("onHandleWork", Intent.class);
            handle.setAccessible(true);
            for (Intent work : new ArrayList<>(enqueued)) handle.invoke(service, work);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        enqueued.clear();
        settleNetwork();
    }

    // ---- the network, dialogs and pages ---------------------------------------------------------------

    /** The network goes away or comes back, and the system tells the registered receivers. */
    @SuppressWarnings("deprecation")
    protected static void setOnline(boolean online) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = org.robolectric.shadows.ShadowNetworkInfo.newInstance(online ? android.net.NetworkInfo.DetailedState.CONNECTED : android.net.NetworkInfo.DetailedState.DISCONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, online ? android.net.NetworkInfo.State.CONNECTED : android.net.NetworkInfo.State.DISCONNECTED);
        shadowOf(connectivity).setActiveNetworkInfo(online ? info : null);
        app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(android.net.ConnectivityManager.EXTRA_NETWORK_INFO, info)
                .putExtra(android.net.ConnectivityManager.EXTRA_NO_CONNECTIVITY, !online));
        idle();
    }

    /** The shown view under {@code root} whose text is exactly {@code text}, or null. */
    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the entry with the text in the dialog shown last (a bottom sheet of choices). */
    protected static void pickInDialog(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        idleFor(50);
        View view = withText(dialog.getWindow().getDecorView(), text);
        while (view != null && !view.hasOnClickListeners()) view = (View) view.getParent();
        if (view == null) fail("nothing to tap shows " + text);
        view.performClick();
        idle();
    }

    /** The alert dialog shown last. */
    protected static androidx.appcompat.app.AlertDialog latestDialog() {
        return (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** Opens a drawer item and waits for the page's calls. */
    protected static void tapDrawer(Activity home, int itemId) {
        openFromDrawer(home, itemId);
        settleNetwork();
    }

    /** The page a home activity shows. */
    protected static Object shownFragment(Activity home) {
        return ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
