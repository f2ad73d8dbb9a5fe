/*
 * Drives a bottom menu of five icon and label pairs over a ViewPager, plus a favorites badge.
 * onCreateView inflates fragment_main, and onViewCreated then runs initUI. initUI builds the
 * matching icon and label lists, attaches the pager adapter, highlights entry 0, registers page
 * and click listeners and subscribes to the events bus. A menu tap moves the pager, and the
 * pager's page-selected callback recolors the menu, so the highlight follows both taps and swipes.
 * refreshCount rebuilds the badge from the database at setup and on each recipe event, and
 * onDestroyView releases the subscription held in eventDisposable.
 */
package com.telvofen.fitness.weightloss.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.telvofen.fitness.weightloss.BaseFragment;
import com.telvofen.fitness.weightloss.MyAppication;
import com.telvofen.fitness.weightloss.R;
import com.telvofen.fitness.weightloss.adapter.SectionsPagerAdapter;
import com.telvofen.fitness.weightloss.custom.SampleEventsBus;
import com.telvofen.fitness.weightloss.database.DatabaseHandler;
import com.telvofen.fitness.weightloss.model.Detail;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

public final class MainFragment extends BaseFragment {

    /**
     * Icons of the bottom menu, null until initUI runs. Index i is the entry that onClick maps to
     * pager page i: 0 Top, 1 Category, 2 ShoppingList, 3 Favorites, 4 Search.
     */
    private ArrayList<ImageView> arrayImageBottom;
    /**
     * Labels in the same index order as arrayImageBottom, so one position selects a matching label
     * and icon.
     */
    private ArrayList<TextView> arrayTextBottom;
    /**
     * Set in onCreateView and returned to the framework; the other methods reach the layout
     * through getView() instead.
     */
    private View rootView;
    /**
     * Holds the events-bus subscription made in initUI; it stays null when the bus or its
     * observable is null.
     */
    private Disposable eventDisposable;

    /**
     * Paints the entry at position with blue_color and every other label and icon with text_color,
     * labels through setTextColor and icons through a color filter. Example: position 2 turns the
     * ShoppingList pair blue and the other four text_color, while a position outside 0..4 leaves
     * all five in text_color. A null list skips its loop, so a call before initUI changes nothing.
     */
    public final void changeBackgroundBottomMenu(int position) {
        int color;
        ArrayList<TextView> textViews = this.arrayTextBottom;
        if (textViews != null) {
            int index = 0;
            for (Object obj : textViews) {
                int nextIndex = index + 1;
                // The else branch is reached only if the counter wraps past Integer.MAX_VALUE, and
                // then it throws.
                if (index >= 0) {
                    TextView textView = (TextView) obj;
                    if (index == position) {
                        // API 23 and up resolve the color against the activity theme, passing a
                        // null theme when there is no activity. Older versions use the overload
                        // without a theme. getResources() needs the fragment attached.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Resources resources = getResources();
                            Activity activity = getActivity();
                            color = resources.getColor(R.color.blue_color, activity != null ? activity.getTheme() : null);
                        } else {
                            color = getResources().getColor(R.color.blue_color);
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Resources resources = getResources();
                        Activity activity = getActivity();
                        color = resources.getColor(R.color.text_color, activity != null ? activity.getTheme() : null);
                    } else {
                        color = getResources().getColor(R.color.text_color);
                    }
                    textView.setTextColor(color);
                    index = nextIndex;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
        }
        ArrayList<ImageView> imageViews = this.arrayImageBottom;
        if (imageViews != null) {
            int imageIndex = 0;
            for (Object obj : imageViews) {
                int nextImageIndex = imageIndex + 1;
                int imageColor;
                if (imageIndex >= 0) {
                    ImageView imageView = (ImageView) obj;
                    // Same selection rule as for the labels, so the icon and label at one index
                    // always get the same color.
                    if (imageIndex == position) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Resources resources = getResources();
                            Activity activity = getActivity();
                            imageColor = resources.getColor(R.color.blue_color, activity != null ? activity.getTheme() : null);
                        } else {
                            imageColor = getResources().getColor(R.color.blue_color);
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Resources resources = getResources();
                        Activity activity = getActivity();
                        imageColor = resources.getColor(R.color.text_color, activity != null ? activity.getTheme() : null);
                    } else {
                        imageColor = getResources().getColor(R.color.text_color);
                    }
                    // The color filter tints the existing drawable rather than replacing it.
                    imageView.setColorFilter(imageColor);
                    imageIndex = nextImageIndex;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
        }
    }

    public final ArrayList<ImageView> getArrayImageBottom() {
        return this.arrayImageBottom;
    }

    public final ArrayList<TextView> getArrayTextBottom() {
        return this.arrayTextBottom;
    }

    /**
     * Needs the fragment's view to exist, since every lookup goes through getView(); calling it
     * from onViewCreated gives that order. Each call adds one more page-change listener to the
     * pager.
     */
    public final void initUI() {
        // Sets the badge before the menu lists are built; it reads tvFavCount directly and does
        // not use those lists.
        refreshCount();
        // This order fixes the index-to-page mapping that onClick and changeBackgroundBottomMenu
        // rely on. Reordering one list without the other puts labels, icons and pages out of step.
        arrayTextBottom = CollectionsKt.arrayListOf(new TextView[]{this.getView().findViewById(R.id.tvTop), this.getView().findViewById(R.id.tvCategory), this.getView().findViewById(R.id.tvShoppingList), this.getView().findViewById(R.id.tvFavorites), this.getView().findViewById(R.id.tvSearch)});
        arrayImageBottom = CollectionsKt.arrayListOf(new ImageView[]{this.getView().findViewById(R.id.imvTop), this.getView().findViewById(R.id.imvCategory), this.getView().findViewById(R.id.imvShoppingList), this.getView().findViewById(R.id.imvFavorites), this.getView().findViewById(R.id.imvSearch)});
        ViewPager viewPager = (ViewPager) this.getView().findViewById(R.id.vpCategory);
        FragmentActivity activity = getActivity();
        // A missing activity or fragment manager makes the Intrinsics check below throw before the
        // adapter is set.
        FragmentManager supportFragmentManager = activity != null ? activity.getSupportFragmentManager() : null;
        if (supportFragmentManager == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        viewPager.setAdapter(new SectionsPagerAdapter(supportFragmentManager));
        ViewPager viewPager2 = (ViewPager) this.getView().findViewById(R.id.vpCategory);
        // Keeps up to five pages on each side of the current one attached, so switching between
        // the five entries does not destroy and rebuild pages.
        viewPager2.setOffscreenPageLimit(5);
        // ViewPager opens on item 0 without calling onPageSelected, so the first highlight is set
        // by hand.
        changeBackgroundBottomMenu(0);
        ((ViewPager) this.getView().findViewById(R.id.vpCategory)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Fires both for swipes and for setCurrentItem from onClick, so this is the one
                // place where menu colors follow the page.
                changeBackgroundBottomMenu(position);
            }
        });
        ((RelativeLayout) this.getView().findViewById(R.id.layoutCategory)).setOnClickListener(this);
        ((RelativeLayout) this.getView().findViewById(R.id.layoutTop)).setOnClickListener(this);
        ((RelativeLayout) this.getView().findViewById(R.id.layoutFavorites)).setOnClickListener(this);
        ((RelativeLayout) this.getView().findViewById(R.id.layoutShoppingList)).setOnClickListener(this);
        ((RelativeLayout) this.getView().findViewById(R.id.layoutSearch)).setOnClickListener(this);
        Observable fragmentEventObservable;
        // If the bus instance or its observable is null, no subscription is made, and the badge
        // changes only when refreshCount runs again.
        SampleEventsBus eventsBus = SampleEventsBus.Companion.getInstance();
        if (eventsBus != null && (fragmentEventObservable = eventsBus.getFragmentEventObservable()) != null) {
            // Refresh the favorites badge whenever a recipe event is posted
            eventDisposable = fragmentEventObservable.subscribe(new Consumer<Integer>() {
                @Override
                public final void accept(Integer integer) {
                    // Null values and any other event code are ignored.
                    if (integer != null && integer.intValue() == SampleEventsBus.Companion.getEVENT_RECIPE()) {
                        refreshCount();
                    }
                }
            });
        }
    }

    /**
     * Maps the tapped bottom-menu layout to a pager page: Top 0, Category 1, ShoppingList 2,
     * Favorites 3, Search 4. Any other id returns after the base handler, leaving the pager alone.
     */
    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The base handler runs first for every id, before the menu ids are checked.
        super.onClick(view);
        int id = view.getId();
        ViewPager viewPager = null;
        // Bottom menu entry selects the matching pager page
        int page = 0;
        if (id != R.id.layoutCategory) {
            if (id != R.id.layoutTop) {
                if (id != R.id.layoutFavorites) {
                    if (id != R.id.layoutShoppingList) {
                        if (id != R.id.layoutSearch) {
                            return;
                        }
                        viewPager = (ViewPager) this.getView().findViewById(R.id.vpCategory);
                        page = 4;
                    } else {
                        viewPager = (ViewPager) this.getView().findViewById(R.id.vpCategory);
                        page = 2;
                    }
                } else {
                    viewPager = (ViewPager) this.getView().findViewById(R.id.vpCategory);
                    page = 3;
                }
            } else {
                // Top keeps the initial page value of 0.
                viewPager = (ViewPager) this.getView().findViewById(R.id.vpCategory);
            }
        } else {
            viewPager = (ViewPager) this.getView().findViewById(R.id.vpCategory);
            page = 1;
        }
        // A page change triggers onPageSelected, which recolors the menu; onClick sets no colors
        // itself.
        viewPager.setCurrentItem(page);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        this.rootView = layoutInflater.inflate(R.layout.fragment_main, viewGroup, false);
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // The bus outlives this view, so the badge subscription ends with it; initUI subscribes again.
        if (eventDisposable != null) {
            eventDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // initUI runs here rather than in onCreateView because its getView() lookups need the view
        // already set on the fragment.
        initUI();
    }

    /**
     * Shows tvFavCount with the number of Detail rows from getAllDetails. It hides the badge when
     * the application, the handler or the list is null, or when the list is empty. The database is
     * queried twice, once for the empty check and once for the size. Example: three stored rows
     * make the badge visible with the text 3.
     */
    public final void refreshCount() {
        boolean empty;
        Collection allDetails;
        DatabaseHandler databaseHandler;
        MyAppication application = MyAppication.Companion.getInstance();
        if (application != null && (databaseHandler = application.getDatabaseHandler()) != null) {
            allDetails = databaseHandler.getAllDetails();
        } else {
            allDetails = null;
        }
        if (allDetails != null) {
            empty = allDetails.isEmpty();
        } else {
            empty = true;
        }
        // GONE rather than INVISIBLE, so the hidden badge takes no layout space.
        if (empty) {
            TextView textView = (TextView) this.getView().findViewById(R.id.tvFavCount);
            textView.setVisibility(View.GONE);
            return;
        }
        TextView textView2 = (TextView) this.getView().findViewById(R.id.tvFavCount);
        if (textView2 != null) {
            textView2.setVisibility(View.VISIBLE);
        }
        TextView textView3 = (TextView) this.getView().findViewById(R.id.tvFavCount);
        if (textView3 != null) {
            StringBuilder sb = new StringBuilder();
            // Appending to an empty prefix turns the count into text. If the second lookup yields
            // null, StringBuilder appends a null count as the four characters null.
            sb.append("");
            MyAppication application2 = MyAppication.Companion.getInstance();
            Integer count = null;
            if (application2 != null) {
                DatabaseHandler databaseHandler2 = application2.getDatabaseHandler();
                if (databaseHandler2 != null) {
                    ArrayList<Detail> allDetails2 = databaseHandler2.getAllDetails();
                    if (allDetails2 != null) {
                        count = Integer.valueOf(allDetails2.size());
                    }
                }
            }
            sb.append(count);
            textView3.setText(sb.toString());
        }
    }

    /**
     * changeBackgroundBottomMenu colors by index, so the order of a replacement list decides which
     * view each page highlights.
     */
    public final void setArrayImageBottom(ArrayList<ImageView> arrayImageBottom) {
        this.arrayImageBottom = arrayImageBottom;
    }

    public final void setArrayTextBottom(ArrayList<TextView> arrayTextBottom) {
        this.arrayTextBottom = arrayTextBottom;
    }
}
