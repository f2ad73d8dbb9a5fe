/*
 * Checks the exit flow on MainActivity's root against the stub server. Each test presses back,
 * idles the main looper, finds the dialog fragment by its tag and clicks through it. The first
 * back is expected to show the plain exit question. With the count the splash sets, the second
 * back shows the rate dialog instead.
 */
package com.telvofen.fitness.weightloss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.telvofen.fitness.weightloss.activity.MainActivity;
import com.telvofen.fitness.weightloss.activity.SplashActivity;
import com.telvofen.fitness.weightloss.common.Prefs;
import com.telvofen.fitness.weightloss.custom.DanhGiaDialog;
import com.telvofen.fitness.weightloss.custom.MFDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import recipeserver.RecipeServer;

/** Exit: back on MainActivity's root asks to exit, and every PREF_COUNT_CHECK_RATE-th time offers the rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    private RecipeServer server;
    private MainActivity main;

    @Before
    public void openMain() {
        server = AppHost.startServer();
        // The splash's first start sets the rate check count to 2.
        Robolectric.buildActivity(SplashActivity.class).setup();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Idling lets the dialog fragment's transaction run before the lookup. Returns null if no
     * fragment has the tag.
     */
    private DialogFragment back(String tag) {
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backAtRootAsksToExit() {
        DialogFragment ask = back("dialog");
        assertTrue(ask instanceof MFDialogFragment);
        AlertDialog dialog = (AlertDialog) ask.getDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.message_exit_app), message.getText().toString());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        // The positive button is expected to finish the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void secondExitShowsRateDialogAndNoSetsSeven() {
        // The first back shows the plain exit dialog. Declining it keeps MainActivity open, so a
        // second back can follow.
        click((AlertDialog) back("dialog").getDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
        DialogFragment rate = back("rate");
        assertTrue(rate instanceof DanhGiaDialog);
        // Declining the rate dialog is expected to store 7 as the new check count and still finish
        // the activity.
        rate.requireView().findViewById(R.id.btnNoLoadMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, Prefs.getValueInt(main, Prefs.PREF_COUNT_CHECK_RATE));
        assertTrue(main.isFinishing());
    }
}
