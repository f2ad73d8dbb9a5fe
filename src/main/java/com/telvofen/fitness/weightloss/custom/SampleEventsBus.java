/*
 * Process-wide event bus built on two RxJava PublishSubjects: one carries integer fragment action
 * codes and the other carries lists of Recipe. Callers get the single instance through
 * getInstance, post with postFragmentAction or postFragmentHomeEventAction, and subscribe through
 * the matching Observable getter. A PublishSubject passes on only items posted after a
 * subscription starts, so a subscriber that attaches late misses earlier events.
 */
package com.telvofen.fitness.weightloss.custom;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import com.telvofen.fitness.weightloss.model.Recipe;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SampleEventsBus {
    public static final Companion Companion = new Companion();
    /**
     * EVENT_RECIPE is a compile-time constant, while EVENT_SHOPPING_LIST is a mutable static, so
     * code comparing against it sees any reassignment.
     */
    public static final int EVENT_RECIPE = 0;
    public static int EVENT_SHOPPING_LIST = 1;
    private static SampleEventsBus mInstance;
    private final PublishSubject<Integer> fragmentEventSubject;
    private final PublishSubject<List<Recipe>> fragmentHomeEvent;

    public static final class Companion {
        private Companion() {
        }

        public final int getEVENT_RECIPE() {
            return SampleEventsBus.EVENT_RECIPE;
        }

        public final int getEVENT_SHOPPING_LIST() {
            return SampleEventsBus.EVENT_SHOPPING_LIST;
        }

        /**
         * Creates the instance on the first call and returns that same instance on later calls.
         */
        public final SampleEventsBus getInstance() {
            if (SampleEventsBus.mInstance == null) {
                SampleEventsBus.mInstance = new SampleEventsBus();
            }
            SampleEventsBus bus = SampleEventsBus.mInstance;
            if (bus != null) {
                return bus;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    private SampleEventsBus() {
        PublishSubject<Integer> eventSubject = PublishSubject.create();
        this.fragmentEventSubject = eventSubject;
        PublishSubject<List<Recipe>> homeEventSubject = PublishSubject.create();
        this.fragmentHomeEvent = homeEventSubject;
    }

    public static SampleEventsBus getInstance() {
        return Companion.getInstance();
    }

    /**
     * Returns the subject itself typed as Observable; subscribers receive each later
     * postFragmentAction value on the thread that posts it.
     */
    public final Observable<Integer> getFragmentEventObservable() {
        return this.fragmentEventSubject;
    }

    public final Observable<List<Recipe>> getFragmentHomeEventObservable() {
        return this.fragmentHomeEvent;
    }

    /**
     * A null actionId throws NullPointerException before reaching the subject, since RxJava
     * subjects do not accept null items.
     */
    public final void postFragmentAction(Integer actionId) {
        PublishSubject<Integer> subject = this.fragmentEventSubject;
        if (actionId != null) {
            subject.onNext(actionId);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final void postFragmentHomeEventAction(List<Recipe> actionId) {
        // Null is rejected here for the same reason; the list is passed on to subscribers as is,
        // so a later change to it is visible to them.
        Intrinsics.checkNotNullParameter(actionId, "actionId");
        this.fragmentHomeEvent.onNext(actionId);
    }
}
