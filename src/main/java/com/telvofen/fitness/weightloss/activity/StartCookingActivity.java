/*
 * Walks through a recipe's cooking instructions one at a time. initUI reads a JSON list of
 * Instruction objects and the recipe name from the launch extras, then shows the instruction at
 * the current index. Back and Next buttons move that index and hide themselves at the ends of the
 * list. The shared step field and the listStep list are read and changed by the anonymous click
 * listeners through the public getters and setters. Close hands off to the normal back handling.
 */
package com.telvofen.fitness.weightloss.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.telvofen.fitness.weightloss.BaseActivity;
import com.telvofen.fitness.weightloss.R;
import com.telvofen.fitness.weightloss.common.Define;
import com.telvofen.fitness.weightloss.model.Instruction;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class StartCookingActivity extends BaseActivity {
    /**
     * Zero-based index into listStep; the screen shows it as step + 1, so index 0 reads "1".
     */
    private int step;

    /**
     * Starts empty and is replaced by the parsed list when the intent carries extras.
     */
    private ArrayList<Instruction> listStep = new ArrayList<>();

    private final void initUI() {
        Float density;
        DisplayMetrics displayMetrics;
        // Fixed top-bar height in dp, converted to pixels below with the screen density.
        float topHeightDp = 24;
        Resources resources = getResources();
        if (resources == null || (displayMetrics = resources.getDisplayMetrics()) == null) {
            density = null;
        } else {
            density = Float.valueOf(displayMetrics.density);
        }
        if (density != null) {
            // Rounds up to whole pixels; at density 2.625 this gives 24 × 2.625 = 63.0, so 63 px,
            // and at density 1.5 it gives 36 px.
            int ceil = (int) Math.ceil(topHeightDp * density.floatValue());
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(
                    com.telvofen.fitness.weightloss.R.id.layoutTop);
            relativeLayout.getLayoutParams().height = ceil;
            Intent intent = getIntent();
            if ((intent != null ? intent.getExtras() : null) != null) {
                // Anonymous subclass keeps the generic list type for the JSON parser
                Type type = new TypeToken<ArrayList<Instruction>>() {}.getType();
                Gson gson = new Gson();
                Intent intent2 = getIntent();
                Bundle extras = intent2 != null ? intent2.getExtras() : null;
                // The list arrives as a JSON array string under STEP_TAG; the TypeToken makes Gson
                // build Instruction objects for its elements.
                String stepsJson = extras != null ? extras.getString(Define.INSTANCE.getSTEP_TAG()) : null;
                this.listStep = gson.fromJson(stepsJson, type);
                ((TextView) findViewById(R.id.tvContent)).setText(this.listStep.get(
                        this.step).getText());
                ((TextView) findViewById(R.id.tvStep)).setText(String.valueOf(this.step + 1));
                TextView textView = (TextView) findViewById(R.id.tvName);
                Intent intent3 = getIntent();
                Bundle extras2 = intent3 != null ? intent3.getExtras() : null;
                textView.setText(extras2 != null ? extras2.getString(Define.INSTANCE.getRECIPE_NAME_TAG()) : null);
                // With 3 instructions at step 0, Back is hidden and Next is shown; at step 2 Next
                // is hidden because 2 is not below 3 − 1.
                int currentStep = this.step;
                if (currentStep < 1) {
                    findViewById(R.id.layoutBack).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.layoutBack).setVisibility(View.VISIBLE);
                }
                if (currentStep < this.listStep.size() - 1) {
                    findViewById(R.id.layoutNext).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.layoutNext).setVisibility(View.GONE);
                }
            } else {
                // Without extras there is no list to walk, so both navigation buttons are hidden
                // and listStep stays empty.
                findViewById(R.id.layoutBack).setVisibility(View.GONE);
                findViewById(R.id.layoutNext).setVisibility(View.GONE);
            }
            ((ImageView) findViewById(R.id.imvClose)).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    // Close runs the normal back behaviour instead of navigating to a screen
                    // directly.
                    StartCookingActivity.this.onBackPressed();
                }
            });
            ((LinearLayout) findViewById(R.id.layoutBack)).setOnClickListener(
                    new View.OnClickListener() {
                        public final void onClick(View view) {
                            StartCookingActivity startCookingActivity = StartCookingActivity.this;
                            // The step changes before the text is read, so the content and step
                            // number show the new position; Back is hidden at step 0, so this
                            // click keeps the index at 0 or above.
                            startCookingActivity.setStep(startCookingActivity.getStep() - 1);
                            ((TextView) StartCookingActivity.this.findViewById(
                                    R.id.tvContent)).setText(StartCookingActivity.this.getListStep().get(
                                            StartCookingActivity.this.getStep()).getText());
                            ((TextView) StartCookingActivity.this.findViewById(
                                    R.id.tvStep)).setText(String.valueOf(StartCookingActivity.this.getStep() + 1));
                            if (StartCookingActivity.this.getStep() < 1) {
                                StartCookingActivity.this.findViewById(R.id.layoutBack).setVisibility(View.GONE);
                            } else {
                                StartCookingActivity.this.findViewById(R.id.layoutBack).setVisibility(View.VISIBLE);
                            }
                            // The early return skips the line below that hides Next.
                            if (StartCookingActivity.this.getStep() < StartCookingActivity.this.getListStep().size() - 1) {
                                StartCookingActivity.this.findViewById(R.id.layoutNext).setVisibility(View.VISIBLE);
                                return;
                            }
                            StartCookingActivity.this.findViewById(R.id.layoutNext).setVisibility(View.GONE);
                        }
                    });
            ((LinearLayout) findViewById(R.id.layoutNext)).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    StartCookingActivity startCookingActivity = StartCookingActivity.this;
                    // Next is hidden at the last index, so this increment keeps step at size − 1
                    // or below.
                    startCookingActivity.setStep(startCookingActivity.getStep() + 1);
                    ((TextView) StartCookingActivity.this.findViewById(R.id.tvContent)).setText(StartCookingActivity.this.getListStep().get(StartCookingActivity.this.getStep()).getText());
                    ((TextView) StartCookingActivity.this.findViewById(R.id.tvStep)).setText(String.valueOf(StartCookingActivity.this.getStep() + 1));
                    // Visibility is worked out again after each move, so stepping from the
                    // next-to-last to the last instruction hides Next and shows Back.
                    if (StartCookingActivity.this.getStep() < StartCookingActivity.this.getListStep().size() - 1) {
                        StartCookingActivity.this.findViewById(R.id.layoutNext).setVisibility(View.VISIBLE);
                    } else {
                        StartCookingActivity.this.findViewById(R.id.layoutNext).setVisibility(View.GONE);
                    }
                    if (StartCookingActivity.this.getStep() < 1) {
                        StartCookingActivity.this.findViewById(R.id.layoutBack).setVisibility(View.GONE);
                        return;
                    }
                    StartCookingActivity.this.findViewById(R.id.layoutBack).setVisibility(View.VISIBLE);
                }
            });
            return;
        }
        // Reached when the resources or display metrics give no density.
        throw new NullPointerException();
    }

    /**
     * Used by the anonymous click listeners to read and replace the list this screen walks
     * through.
     */
    public final ArrayList<Instruction> getListStep() {
        return this.listStep;
    }

    public final int getStep() {
        return this.step;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_start_cooking);
        initUI();
    }

    public final void setListStep(ArrayList<Instruction> listStep) {
        this.listStep = listStep;
    }

    public final void setStep(int step) {
        this.step = step;
    }
}
