package sge.aladdin.cmms;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.server.BackendServer;

/**
 * The app's start (README "Start the app"): the backend replacement, then the app under Robolectric as
 * Android starts it (the Application of the manifest, then the activity of its launcher intent). Prints
 * the texts on the first screen and writes a PNG of it to the setting app.screenshot (default
 * app-start.png in the build folder, target/ unless -Dbuild.dir), drawn with Robolectric's native graphics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("Backend replacement on " + BackendServer.start() + ", installation code 246810");
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity first = Robolectric.buildActivity(type, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        View root = first.getWindow().getDecorView();
        System.out.println(RuntimeEnvironment.getApplication().getClass().getName() + " started " + type.getName() + "; on screen:");
        for (String text : JobTest.texts(root)) System.out.println("  " + text);

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        File testClasses = new File(ClassLoader.getSystemClassLoader().getResource("sge/aladdin/cmms/AppStart.class").toURI())
                .getParentFile().getParentFile().getParentFile().getParentFile();
        File png = new File(System.getProperty("app.screenshot", new File(testClasses.getParentFile(), "app-start.png").getPath()));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Screenshot: " + png);
    }
}
