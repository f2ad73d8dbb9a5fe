/*
 * Drives the step-by-step cooking screen through its intent extras and clicks on its buttons, and
 * checks what it shows. A three-step JSON list and a recipe name go in through the Intent. Next is
 * then clicked twice and Back twice, and after each click assertStep checks the step number, the
 * step text and which buttons are visible.
 */
package com.telvofen.fitness.weightloss;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telvofen.fitness.weightloss.activity.StartCookingActivity;
import com.telvofen.fitness.weightloss.common.Define;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The step-by-step cooking screen. */
@RunWith(RobolectricTestRunner.class)
public class StartCookingTest {
    private StartCookingActivity activity;

    /**
     * Checks one step: tvStep must hold the 1-based step number as text, and back and next are the
     * View visibility constants expected for the two buttons.
     */
    private void assertStep(int step, String text, int back, int next) {
        assertEquals(String.valueOf(step), ((TextView) activity.findViewById(R.id.tvStep)).getText().toString());
        assertEquals(text, ((TextView) activity.findViewById(R.id.tvContent)).getText().toString());
        assertEquals(back, activity.findViewById(R.id.layoutBack).getVisibility());
        assertEquals(next, activity.findViewById(R.id.layoutNext).getVisibility());
    }

    @Test
    public void nextAndBackWalkTheStepsAndHideAtTheEnds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartCookingActivity.class);
        intent.putExtra(Define.STEP_TAG, "[{\"text\":\"Chop\"},{\"text\":\"Fry\"},{\"text\":\"Serve\"}]");
        intent.putExtra(Define.RECIPE_NAME_TAG, "Stir Fry");
        // setup() runs the activity through create, start and resume, so the extras are read and
        // the first step is drawn before any assertion.
        activity = Robolectric.buildActivity(StartCookingActivity.class, intent).setup().get();
        assertEquals("Stir Fry", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        // On the first step there is nothing to go back to, so Back is GONE, and on the last step
        // Next is GONE.
        assertStep(1, "Chop", View.GONE, View.VISIBLE);

        activity.findViewById(R.id.layoutNext).performClick();
        assertStep(2, "Fry", View.VISIBLE, View.VISIBLE);
        activity.findViewById(R.id.layoutNext).performClick();
        assertStep(3, "Serve", View.VISIBLE, View.GONE);

        activity.findViewById(R.id.layoutBack).performClick();
        assertStep(2, "Fry", View.VISIBLE, View.VISIBLE);
        activity.findViewById(R.id.layoutBack).performClick();
        assertStep(1, "Chop", View.GONE, View.VISIBLE);
    }
}
