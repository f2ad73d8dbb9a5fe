/*
 * Checks what BaseActivity and BaseFragment pass on for each kind of server answer: a body whose
 * message code marks failure, a plain text body, an HTTP error status and a missing network. It
 * also checks MyAppication's rule that turns ads off after repeated ad clicks. Screens are checked
 * through the message their error layout shows. Where no screen shows the value, probe adds a
 * Probe fragment to a live activity and returns the first thing BaseFragment hands to getResponse
 * or getError. Each test starts the stub server and stops it afterwards.
 */
package com.telvofen.fitness.weightloss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telvofen.fitness.weightloss.activity.MainActivity;
import com.telvofen.fitness.weightloss.activity.RecipeDetailActivity;
import com.telvofen.fitness.weightloss.activity.SplashActivity;
import com.telvofen.fitness.weightloss.common.Define;
import com.telvofen.fitness.weightloss.common.Prefs;
import com.telvofen.fitness.weightloss.fragment.HomeFragment;
import com.telvofen.fitness.weightloss.network.ApiClient;

import io.reactivex.Observable;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import recipeserver.RecipeServer;
import retrofit2.Response;

/**
 * BaseActivity and BaseFragment response handling, through RecipeDetailActivity and HomeFragment on the stub server
 * (a recording BaseFragment where no screen shows the value), and MyAppication's ad click gate.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseRulesTest {
    private RecipeServer server;
    private MyAppication app;

    /** Records what BaseFragment hands to its subclass. */
    public static class Probe extends BaseFragment {
        /**
         * Data strings are recorded as they arrive, and each error as its code, a space and its
         * message: code 0 with "Recipe not found" reads "0 Recipe not found".
         */
        final List<String> got = new ArrayList<>();

        @Override
        public void getResponse(String url, String data) {
            got.add(data);
        }

        @Override
        public void getError(String url, String errorMessage, int code) {
            got.add(code + " " + errorMessage);
        }
    }

    @Before
    public void startServer() {
        server = AppHost.startServer();
        app = (MyAppication) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private RecipeDetailActivity detail(String id) {
        Intent intent = new Intent(app, RecipeDetailActivity.class).putExtra(Define.RECIPE_DETAIL_ID_TAG, id);
        return Robolectric.buildActivity(RecipeDetailActivity.class, intent).setup().get();
    }

    /** The error message a screen shows once its error layout appears. */
    private static String shownError(View screen) {
        AppHost.waitFor(() -> screen.findViewById(R.id.layout_error).getVisibility() == View.VISIBLE);
        return ((TextView) screen.findViewById(R.id.tvErrorMessage)).getText().toString();
    }

    private static String homeError() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment));
        Fragment home = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        return shownError(home.requireView());
    }

    /** What a BaseFragment hosted by the activity receives for the call. */
    private static String probe(BaseActivity host, Observable<Response<ResponseBody>> call) {
        Probe probe = new Probe();
        // The fragment is added with no container and no tag, and commitNow attaches it
        // synchronously, so it has its host before the request is made.
        host.getSupportFragmentManager().beginTransaction().add(probe, null).commitNow();
        probe.makeApiRequest(call, false);
        // The wait ends as soon as anything is recorded, and only the first value is returned.
        AppHost.waitFor(() -> !probe.got.isEmpty());
        return probe.got.get(0);
    }

    @Test
    public void msgCodeOtherThanOneGivesMsgContent() {
        // The server answers id "999" with a failure message instead of a recipe; the screen shows
        // the text, and getError receives it with code 0.
        RecipeDetailActivity screen = detail("999");
        assertEquals("Recipe not found", shownError(screen.getWindow().getDecorView()));
        assertEquals("0 Recipe not found", probe(screen, ApiClient.INSTANCE.getApiService(screen).getRecipeDetail("999", Define.APP_ID)));
    }

    @Test
    public void txtAnswerPassesThroughRaw() throws Exception {
        // The expected text is read from the stub server's own data file, so the probe must
        // receive the body exactly as served, with nothing parsed out of it.
        String config = Files.readString(Paths.get("stubs/server/data/ads/ads_config.txt"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(config, probe(splash, ApiClient.INSTANCE.getApiService(splash).getAdsType(ApiClient.QC_NGUON_ABI)));
    }

    @Test
    public void httpErrorGivesHttpMessage() {
        // Requests under the added "missing/" path are answered with an HTTP error whose message
        // is "Not Found".
        AppHost.pointAt(server.baseUrl() + "missing/");
        assertEquals("Not Found", shownError(detail("101").getWindow().getDecorView()));
        // HomeFragment shows the message only for code 404.
        assertEquals("Not Found", homeError());
    }

    @Test
    public void noNetworkGivesConnectionMessage() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Empty capabilities on the active network make the device report no usable connection
        // while the stub server keeps running, so the message comes from the connection state and
        // not from a server that is down.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        String message = app.getString(R.string.message_connection_fail);
        assertEquals(message, shownError(detail("101").getWindow().getDecorView()));
        assertEquals(message, homeError());
    }

    @Test
    public void threeClicksInsideTheWindowTurnAdsOff() {
        // A click time of now puts the stored click inside the window. A stored count of 2 leaves
        // ads on, and a count of 3 turns them off.
        Prefs.setValueLong(app, Prefs.PREF_TIME_ClICK, System.currentTimeMillis());
        Prefs.setValueInt(app, Prefs.PREF_COUNT_CLICK, 2);
        app.checkClickAd();
        assertTrue(app.getInitAds());
        Prefs.setValueInt(app, Prefs.PREF_COUNT_CLICK, 3);
        app.checkClickAd();
        assertFalse(app.getInitAds());
    }

    @Test
    public void clickOlderThanTheWindowResetsCountAndTurnsAdsOn() {
        app.setInitAds(false);
        // The stored click is TIME_OPEN_AD plus 1000 ms in the past, so it falls outside the
        // window: checkClickAd resets the count of 5 to 0 and turns ads back on although they were
        // off.
        Prefs.setValueLong(app, Prefs.PREF_TIME_ClICK, System.currentTimeMillis() - Define.TIME_OPEN_AD - 1000);
        Prefs.setValueInt(app, Prefs.PREF_COUNT_CLICK, 5);
        app.checkClickAd();
        assertTrue(app.getInitAds());
        assertEquals(0, Prefs.getValueInt(app, Prefs.PREF_COUNT_CLICK));
    }
}
