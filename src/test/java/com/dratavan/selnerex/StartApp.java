package com.dratavan.selnerex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Binder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratavan.selnerex.ui.login.AddUserInfoActivity;
import com.dratavan.selnerex.ui.login.PhoneLoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): runs the app in Robolectric, its host here. The app is created from its manifest
 * against the stand-in server, its launcher activity opens, and each screen the app goes on to open is
 * shown: its activity and visible texts are printed and its picture saved under target/screens/.
 * <p>
 * Run: {@code mvn -Dtest=StartApp test}
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartApp {

    /** How long a screen may take (its timers and its server answers) before it opens the next one. */
    private static final long WAIT_MS = 8000;

    private static StubServer server;
    private static int port;

    @BeforeClass
    public static void startServer() throws IOException {
        // the app's network layer keeps the base URL it read first, so later starts in this JVM reuse its port
        server = StubServer.start(port);
        port = java.net.URI.create(server.url()).getPort();
        System.setProperty("selnerex.server", server.url());
    }

    /** The running stand-in server (its store holds what the app sent). */
    public static StubServer server() {
        return server;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws IOException {
        List<Activity> shown = follow(10, true);
        MainActivity main = logInByPhone(shown, true);
        main.findViewById(R.id.main_me_tab).performClick();
        SignedInSupport.idle(1000);
        show(main, shown.size() + 4);
    }

    /**
     * Opens the launcher activity and then each activity the shown one starts, up to maxScreens;
     * returns them in order.
     */
    static List<Activity> follow(int maxScreens, boolean show) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // the host plays any media source as a silent one, an hour long: at each loop of a looping source (the login
        // screen's video) Robolectric's player posts its next event twice, doubling them until the looper never idles
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        startProviders(app);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(app, launcher.activityInfo.name);
        List<Activity> shown = new ArrayList<>();
        while (intent != null && shown.size() < maxScreens) {
            Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
            shown.add(activity);
            intent = waitForNext(activity, show ? shown.size() : 0);
        }
        return shown;
    }

    /**
     * Goes on from the login screen (the last one shown) as a new user does: "Log in with phone", then a phone and
     * password of the stand-in's store for the country the phone screen offers (the store holds a new user for it,
     * with no name or picture yet: its seeded users' passwords are shorter than the screen takes), "Log in". The
     * login screens close and the main screen that sent the user to login opens the profile form, which the user
     * fills (completeProfile); the main screen then shows its Home tab with the stand-in's rooms; returns it.
     */
    /** The screens the login opened before the profile form, by class name. */
    static final List<String> startedBeforeForm = new ArrayList<>();

    static MainActivity logInByPhone(List<Activity> shown, boolean show) throws IOException {
        shown.get(shown.size() - 1).findViewById(R.id.tv_login).performClick();
        PhoneLoginActivity phone = SignedInSupport.next(PhoneLoginActivity.class);
        // the region code the phone row shows before the number
        String region = SignedInSupport.shownTexts(phone.findViewById(R.id.cl_phone)).get(0);
        server.store().addUser(region + "-500000001", "12345678", null, 0).newUser = true;
        ((EditText) phone.findViewById(R.id.edt_phone)).setText("500000001");
        ((EditText) phone.findViewById(R.id.edt_pwd)).setText("12345678");
        SignedInSupport.idle(500);
        if (show) {
            show(phone, shown.size() + 1);
        }
        phone.findViewById(R.id.btn_login).performClick();
        SignedInSupport.idleUntil(phone::isFinishing);
        Intent[] form = new Intent[1];
        SignedInSupport.idleUntil(() -> {
            Intent started;
            while (form[0] == null && (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (AddUserInfoActivity.class.getName().equals(started.getComponent().getClassName())) {
                    form[0] = started;
                } else {
                    startedBeforeForm.add(started.getComponent().getClassName());
                }
            }
            return form[0] != null;
        });
        completeProfile(Robolectric.buildActivity(AddUserInfoActivity.class, form[0]).setup().get(), show ? shown.size() + 2 : 0);
        // the main screen's answers for the user who logged in (user info, the Home tab's lists)
        SignedInSupport.idle(2000);
        MainActivity main = (MainActivity) shown.stream().filter(MainActivity.class::isInstance).findFirst().get();
        if (show) {
            show(main, shown.size() + 3);
        }
        return main;
    }

    /**
     * Fills the profile form as a new user does: a nickname, "Gender" "Female", a "Birthday" picked and "OK", and
     * a "Picture" picked through "Album" (the host allows the storage permission the app asks for, and the gallery
     * answers with a photo of the user's); then "Save", which uploads the picture and closes the form.
     */
    private static void completeProfile(AddUserInfoActivity form, int screen) throws IOException {
        ((EditText) form.findViewById(R.id.edt_nickname)).setText("Dana");
        form.findViewById(R.id.cl_gender).performClick();
        SignedInSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), form.getString(R.string.gender_female));
        form.findViewById(R.id.cl_date).performClick();
        SignedInSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog date = (AlertDialog) ShadowDialog.getLatestDialog();
        pickerIn(date.getWindow().getDecorView()).updateDate(1996, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        form.findViewById(R.id.cl_avatar).performClick();
        SignedInSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), form.getString(R.string.album));
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        shadowOf(form.getApplication()).grantPermissions(asked.requestedPermissions);
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        ShadowActivity.IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
        File photo = File.createTempFile("photo", ".png");
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0xF5A623));
        g.fillRect(0, 0, 96, 96);
        g.setColor(java.awt.Color.WHITE);
        g.fillOval(24, 16, 48, 48);
        g.dispose();
        ImageIO.write(image, "png", photo);
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        SignedInSupport.idle(500);
        if (screen > 0) {
            show(form, screen);
        }
        form.findViewById(R.id.btn_ok).performClick();
        SignedInSupport.idleUntil(form::isFinishing);
    }

    private static DatePicker pickerIn(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DatePicker found = pickerIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Creates the content providers the manifest declares, as the device does when the app starts, and answers the
     * bind to the store's billing service as a device with its store does (its binder is answered by the billing
     * stand-in, unpaid). Robolectric keeps a library's statics from one test's app to the next: ARouter, set up
     * once per process (Router.init), is bound to this app as the new process it stands for would be.
     */
    public static void startProviders(Application app) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), new Binder());
        try {
            for (Class<?> router : new Class<?>[]{ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
                Field hasInit = router.getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.set(null, false);
            }
            ARouter.init(app);
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers == null ? new ProviderInfo[0] : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                        .create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Intent waitForNext(Activity activity, int screen) throws IOException {
        boolean saved = false;
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (screen > 0 && !saved && (next != null || System.currentTimeMillis() + 4000 > end)) {
                show(activity, screen);
                saved = true;
            }
            if (next != null && next.getComponent() == null) {
                System.out.println("   (not an app screen: " + next + ")");
            } else if (next != null) {
                return next;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Prints the activity and its visible texts and saves the screen as target/screens/NN-Activity.png. */
    private static void show(Activity activity, int screen) throws IOException {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + screen + ": " + activity.getClass().getName() + texts(root));
        int width = root.getWidth() > 0 ? root.getWidth() : 320;
        int height = root.getHeight() > 0 ? root.getHeight() : 470;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", screen, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file.getPath());
    }

    /** The visible texts under the view, each on its own line in quotes. */
    static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        collectTexts(view, texts);
        return texts.toString();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n   \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
