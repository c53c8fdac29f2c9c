package com.dratavan.selnerex;

import com.dratavan.selnerex.other.activity.SplashActivity;
import com.dratavan.selnerex.ui.login.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * The app starts from its manifest: the splash shows and hands over to the main screen, which sends a
 * new user (no ticket) to login.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStartTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Test
    public void newUserGoesFromSplashThroughMainToLogin() throws IOException {
        assertEquals(Arrays.asList(SplashActivity.class, MainActivity.class, LoginActivity.class),
                StartApp.follow(3, false));
    }
}
