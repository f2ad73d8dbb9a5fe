/*
 * Main screen that hosts fragments in child_fragment_container and keeps its own stack of the
 * fragments it added. switchView adds a fragment and hides the previous top, and onBackPressed
 * pops them. On creation it shows MainFragment and may show a non-cancelable dialog with a message
 * from the application's AdsModel. It then calls the inherited tryToGetQC and, if the
 * application's tuDong flag is set, schedules exitApp after timeTuDong minutes. At the root, back
 * shows either a rate dialog or an exit confirmation, depending on a persisted counter.
 */
package com.telvofen.fitness.weightloss.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telvofen.fitness.weightloss.BaseActivity;
import com.telvofen.fitness.weightloss.MyAppication;
import com.telvofen.fitness.weightloss.R;
import com.telvofen.fitness.weightloss.common.Define;
import com.telvofen.fitness.weightloss.common.Prefs;
import com.telvofen.fitness.weightloss.custom.DanhGiaDialog;
import com.telvofen.fitness.weightloss.custom.MFDialogFragment;
import com.telvofen.fitness.weightloss.fragment.MainFragment;
import com.telvofen.fitness.weightloss.fragment.RecipesFragment;
import com.telvofen.fitness.weightloss.model.AdsModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.Stack;

public final class MainActivity extends BaseActivity {
    /**
     * Most recently switched-to fragment; switchView uses it to ignore requests for the type
     * already shown.
     */
    private Fragment fragment;
    /**
     * Mirrors the fragments added to the container, with the visible one on top. It is created in
     * initUI before the first switchView, and both onBackPressed and switchView throw if it is
     * null.
     */
    private Stack<Fragment> fragmentStack;

    private final void initUI() {

        fragmentStack = new Stack<>();
        String title = getString(R.string.title_recipes_otday);
        // Index 0 selects MainFragment.
        switchView(0, null, title);


        // The message is read through null-checked steps; any missing link leaves msg null and
        // skips the dialog.
        MyAppication instance = MyAppication.Companion.getInstance();
        CharSequence msg = null;
        if (instance != null) {
            AdsModel adsModel = instance.getAdsModel();
            AdsModel.Msg adsMsg;
            if (!(adsModel == null || (adsMsg = adsModel.getMsg()) == null)) {
                msg = adsMsg.getMsg();
            }
        }
        // A server-supplied message is shown as a blocking dialog.
        if (!(msg == null || msg.length() == 0)) {
            MFDialogFragment.Companion companion = MFDialogFragment.Companion;
            MyAppication instance2 = MyAppication.Companion.getInstance();
            String message = null;
            if (instance2 != null) {
                AdsModel adsModel2 = instance2.getAdsModel();
                AdsModel.Msg msg2;
                if (!(adsModel2 == null || (msg2 = adsModel2.getMsg()) == null)) {
                    message = msg2.getMsg();
                }
            }
            // When a message exists, both button texts must also be present or a
            // NullPointerException is thrown.
            if (message == null) {
                Intrinsics.throwNpe();
            }
            MyAppication instance3 = MyAppication.Companion.getInstance();
            String positiveText = null;
            if (instance3 != null) {
                AdsModel adsModel3 = instance3.getAdsModel();
                AdsModel.Msg msg3;
                if (!(adsModel3 == null || (msg3 = adsModel3.getMsg()) == null)) {
                    positiveText = msg3.getBtnPos();
                }
            }
            if (positiveText == null) {
                Intrinsics.throwNpe();
            }
            MyAppication instance4 = MyAppication.Companion.getInstance();
            String negativeText = null;
            if (instance4 != null) {
                AdsModel adsModel4 = instance4.getAdsModel();
                AdsModel.Msg msg4;
                if (!(adsModel4 == null || (msg4 = adsModel4.getMsg()) == null)) {
                    negativeText = msg4.getBtnNega();
                }
            }
            if (negativeText == null) {
                Intrinsics.throwNpe();
            }
            // The dialog is given an empty title.
            MFDialogFragment newInstance = companion.newInstance("", message, positiveText, negativeText);
            if (newInstance != null) {
                newInstance.setDialogFragmentListener(new MFDialogFragment.MFDialogFragmentListener() {
                    @Override
                    public void negativeClick() {
                    }

                    @Override
                    public void positiveClick() {
                        String pkg = null;
                        MyAppication app = MyAppication.Companion.getInstance();
                        if (app != null) {
                            AdsModel model = app.getAdsModel();
                            AdsModel.Msg modelMsg;
                            if (!(model == null || (modelMsg = model.getMsg()) == null)) {
                                pkg = modelMsg.getPkg();
                            }
                        }
                        // Opens the advertised package in the store, then closes this app.
                        if (!(pkg == null || pkg.length() == 0)) {
                            // The market scheme opens the store app. If no activity handles it,
                            // the web details page is opened instead.
                            Uri uri = Uri.parse("market://details?id=" + pkg);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                MainActivity.this.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Uri webUri = Uri.parse("http://play.google.com/fitness/apps/details?id=" + pkg);
                                MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, webUri));
                            }
                            // Finishes after either branch, but only when a package name was
                            // supplied.
                            MainActivity.this.finish();
                        }
                    }
                });
            }
            if (newInstance != null) {
                // Not cancelable, so back or an outside touch cannot dismiss it without a button.
                newInstance.setCancelable(false);
            }
            if (newInstance != null) {
                newInstance.show(getSupportFragmentManager(), "dialog");
            }
        }
        tryToGetQC();
        MyAppication instance5 = MyAppication.Companion.getInstance();
        // Throws if the application instance is null.
        Boolean tuDong = instance5 != null ? instance5.getTuDong() : null;
        if (tuDong == null) {
            Intrinsics.throwNpe();
        }
        if (tuDong.booleanValue()) {
            MyAppication instance6 = MyAppication.Companion.getInstance();
            Integer timeTuDong = instance6 != null ? instance6.getTimeTuDong() : null;
            if (timeTuDong == null) {
                Intrinsics.throwNpe();
            }
            // Exits the app automatically after the configured number of minutes.
            new Handler().postDelayed(new Runnable() {
                // Example: timeTuDong 5 gives a delay of 5 × 60000 = 300000 ms, posted on a
                // Handler bound to the main thread's looper.
                public final void run() {
                    MainActivity.this.exitApp();
                }
            }, timeTuDong.intValue() * DateUtils.MINUTE_IN_MILLIS);
        }
    }

    /**
     * finishAffinity closes every activity in the task on API 16+, then System.exit(0) ends the
     * process.
     */
    public final void exitApp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            finishAffinity();
        } else {
            finish();
        }
        System.exit(0);
    }

    /**
     * With two or more stacked fragments, back pops and removes the top, resumes and shows the new
     * top, and updates fragment. Example: stack [Main, Recipes] removes Recipes and shows Main.
     * With one or none, the exit flow below runs.
     */
    public void onBackPressed() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        Integer size = this.fragmentStack != null ? this.fragmentStack.size() : null;
        if (size == null) {
            Intrinsics.throwNpe();
        }
        if (size.intValue() >= 2) {
            Fragment fragment = null;
            if (this.fragmentStack != null) {
                Fragment fragment2 = this.fragmentStack.lastElement();
                if (fragment2 != null) {
                    fragment2.onPause();
                }
            }
            Stack<Fragment> stack = this.fragmentStack;
            Fragment pop = stack != null ? stack.pop() : null;
            if (pop == null) {
                Intrinsics.throwNpe();
            }
            beginTransaction.remove(pop);
            if (this.fragmentStack != null) {
                Fragment fragment3 = this.fragmentStack.lastElement();
                if (fragment3 != null) {
                    fragment3.onResume();
                }
            }
            Stack<Fragment> stack2 = this.fragmentStack;
            Fragment lastElement = stack2 != null ? stack2.lastElement() : null;
            if (lastElement == null) {
                Intrinsics.throwNpe();
            }
            beginTransaction.show(lastElement);
            beginTransaction.commit();
            Stack<Fragment> stack3 = this.fragmentStack;
            if (stack3 != null) {
                fragment = stack3.lastElement();
            }
            this.fragment = fragment;
            return;
        }
        // Every exit request counts; when the count reaches PREF_COUNT_CHECK_RATE it restarts at 0
        // and the rate dialog shows instead of the exit confirmation, finishing when it closes.
        int rateCount = Prefs.INSTANCE.getValueInt(this, Prefs.INSTANCE.getPREF_RATE_COUNT_TAG()) + 1;
        // Example: stored count 2 and threshold 3 make rateCount 3, so the rate dialog shows and 0
        // is stored. A threshold of 0 or less shows the rate dialog on every root back press.
        boolean showRate = rateCount >= Prefs.INSTANCE.getValueInt(this, Prefs.INSTANCE.getPREF_COUNT_CHECK_RATE());
        Prefs.INSTANCE.setValueInt(this, Prefs.INSTANCE.getPREF_RATE_COUNT_TAG(), showRate ? 0 : rateCount);
        if (showRate) {
            DanhGiaDialog danhGiaDialog = new DanhGiaDialog();
            // The activity finishes when the rate dialog is dismissed.
            danhGiaDialog.setOnDimissDanhGia(this::finish);
            danhGiaDialog.show(getSupportFragmentManager(), "rate");
            return;
        }
        MFDialogFragment.Companion companion = MFDialogFragment.Companion;
        String message = getString(R.string.message_exit_app);
        String okText = getString(R.string.title_ok);
        String cancelText = getString(R.string.title_cancel);
        MFDialogFragment newInstance = companion.newInstance("", message, okText, cancelText);
        newInstance.setDialogFragmentListener(new MFDialogFragment.MFDialogFragmentListener() {
            @Override
            public void negativeClick() {
            }

            @Override
            public void positiveClick() {
                // Runs the default back handling, which finishes the activity.
                MainActivity.super.onBackPressed();
            }
        });
        newInstance.show(getSupportFragmentManager(), "dialog");
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        initUI();
    }

    /**
     * i 0 selects MainFragment and empties the stack first. i 1 selects RecipesFragment. A request
     * for the type already current returns without changes. The title is always put into the
     * arguments under TOOLBAR_TITLE.
     */
    public final void switchView(int i, Bundle bundle, String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        if (bundle == null) {
            // A bundle is created when none is given, so the title can always be stored.
            bundle = new Bundle();
        }
        bundle.putString(Define.INSTANCE.getTOOLBAR_TITLE(), title);
        if (i != 0) {
            if (i == 1) {
                if (this.fragment instanceof RecipesFragment) {
                    return;
                }
                this.fragment = new RecipesFragment();
                Fragment fragment2 = this.fragment;
                if (fragment2 != null) {
                    fragment2.setArguments(bundle);
                }
            }
        } else if (this.fragment instanceof MainFragment) {
            return;
        } else {
            this.fragment = new MainFragment();
            Fragment fragment3 = this.fragment;
            if (fragment3 != null) {
                fragment3.setArguments(bundle);
            }
            Boolean bool = null;
            if (this.fragmentStack != null) {
                bool = Boolean.valueOf(this.fragmentStack.isEmpty() ^ true);
            }
            if (bool == null) {
                Intrinsics.throwNpe();
            }
            if (bool.booleanValue()) {
                Stack<Fragment> stack = this.fragmentStack;
                if (stack != null) {
                    Fragment lastElement = stack.lastElement();
                    if (lastElement != null) {
                        lastElement.onPause();
                    }
                }
                Stack<Fragment> stack2 = this.fragmentStack;
                Fragment pop = stack2 != null ? stack2.pop() : null;
                if (pop == null) {
                    Intrinsics.throwNpe();
                }
                // Pops and removes the top fragment, then clears the stack so MainFragment becomes
                // the only entry.
                beginTransaction.remove(pop);
                Stack<Fragment> stack3 = this.fragmentStack;
                if (stack3 != null) {
                    stack3.clear();
                }
            }
        }
        if (this.fragment != null) {
            Fragment fragment4 = this.fragment;
            if (fragment4 == null) {
                Intrinsics.throwNpe();
            }
            // Adds the new fragment, pauses and hides the previous top, pushes the new one and
            // commits, all in one transaction.
            beginTransaction.add(R.id.child_fragment_container, fragment4);
            Stack<Fragment> stack4 = this.fragmentStack;
            Boolean isEmpty = stack4 != null ? Boolean.valueOf(stack4.isEmpty()) : null;
            if (isEmpty == null) {
                Intrinsics.throwNpe();
            }
            if ((!isEmpty.booleanValue())) {
                Stack<Fragment> stack5 = this.fragmentStack;
                if (stack5 != null) {
                    Fragment lastElement2 = stack5.lastElement();
                    if (lastElement2 != null) {
                        lastElement2.onPause();
                    }
                }
                Stack<Fragment> stack6 = this.fragmentStack;
                Fragment lastElement3 = stack6 != null ? stack6.lastElement() : null;
                if (lastElement3 == null) {
                    Intrinsics.throwNpe();
                }
                beginTransaction.hide(lastElement3);
            }
            if (this.fragmentStack != null) {
                Fragment push = this.fragmentStack.push(this.fragment);
            }
            beginTransaction.commit();
        }
    }
}
