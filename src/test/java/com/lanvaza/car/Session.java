package com.lanvaza.car;

import android.os.Looper;

import com.lanvaza.car.utils.SPreferencesUtil;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubs.server.Member;
import stubs.server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** For tests: the stand-in server, and a new member signed in on it with the session the app stores at login. */
public final class Session {

    private static final AtomicInteger PHONES = new AtomicInteger(new java.util.Random().nextInt(50000000));

    private Session() {
    }

    /**
     * The server, for a test that starts. ButterKnife's click debounce is one static flag, set back
     * only by a task on the main looper: a test that ended right after a click would leave every
     * later ButterKnife click ignored, so it is cleared here; and, as in a new run of the app, no
     * city has been chosen yet (CarApp.address would otherwise keep an earlier test's).
     */
    public static StandInServer server() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            CarApp.address = null;
            return StandInServer.start();
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A member no other test has used, signed in past the launch and the login screens. */
    public static Member signIn() {
        StandInServer server = server();
        Member member = server.signIn(String.format("139%08d", PHONES.incrementAndGet()));
        SPreferencesUtil preferences = SPreferencesUtil.getInstance();
        preferences.setChanelToken(server.channelToken());
        preferences.setToken(member.token);
        preferences.setMemberId(member.memberId);
        preferences.setLogin(true);
        return member;
    }

    /** Runs the main looper until the condition holds, letting the server's answers arrive. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
