package com.lanvaza.car;

import android.os.Looper;

import com.lanvaza.car.utils.SPreferencesUtil;
import com.lzy.okgo.OkGo;

import java.io.IOException;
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

    public static StandInServer server() {
        try {
            return StandInServer.start();
        } catch (IOException e) {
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

    /** Runs the main looper until no request is under way and every answer (and what it asked next) has arrived. */
    public static void settle() throws InterruptedException {
        do {
            waitFor(() -> OkGo.getClient().dispatcher().runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (OkGo.getClient().dispatcher().runningCallsCount() > 0);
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
