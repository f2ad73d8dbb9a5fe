package com.telvofen.fitness.weightloss;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvofen.fitness.weightloss.common.Prefs;
import com.telvofen.fitness.weightloss.network.ApiClient;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import recipeserver.RecipeServer;

/** Starts the stub recipe server, points the app's stored base address at it and waits on the main looper. */
public final class AppHost {
    private AppHost() {
    }

    public static RecipeServer startServer() {
        // Serves the files under stubs/server/data, a path relative to the working directory.
        RecipeServer server = new RecipeServer(Paths.get("stubs/server/data")).start(0);
        pointAt(server.baseUrl());
        return server;
    }

    /**
     * The address is stored before retrofit is cleared, so the next getApiService builds on the
     * new address.
     */
    public static void pointAt(String baseUrl) {
        MyAppication app = (MyAppication) RuntimeEnvironment.getApplication();
        Prefs.INSTANCE.setValue(app, Prefs.INSTANCE.getPREF_ABI_NGUON(), baseUrl);
        // The Retrofit cached by an earlier test of the same sandbox is on another server's address.
        ApiClient.INSTANCE.setRetrofit(null);
    }

    /** Gives the active network Wi-Fi, or no transport at all, which Utils.checkNetworkConnection reads as offline. */
    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A fresh capabilities object has no transport, so going offline needs nothing added.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /**
     * Runs the main looper, moving its clock 50 ms a turn so delayed posts fire, until the condition holds; gives up
     * after 15 seconds of real time.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // idleFor moves the looper clock; the real sleep below gives the server's threads time
            // to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the TextViews under a view that are on screen, in layout order. */
    public static void visibleTexts(View view, List<String> out) {
        // Views that are hidden or wholly clipped off screen are skipped, along with their
        // children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty TextViews are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), out);
            }
        }
    }
}
