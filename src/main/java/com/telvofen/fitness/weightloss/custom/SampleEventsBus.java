package com.telvofen.fitness.weightloss.custom;

import c.b.e_2;
import c.b.r.a_2;

import com.telvofen.fitness.weightloss.model.Recipe;

import d.k.b.d_2;
import d.k.b.f_2;

import java.util.List;

/**
 * Process-wide event bus built on two publish subjects; subscribers only get events posted after
 * they subscribe.
 */
public final class SampleEventsBus {
    public static final Companion Companion = new Companion(null);
    /**
     * Event ids posted through postFragmentAction.
     */
    private static final int EVENT_RECIPE = 0;
    private static int EVENT_SHOPPING_LIST = 1;
    private static SampleEventsBus mInstance;
    private final a_2<Integer> fragmentEventSubject;
    private final a_2<List<Recipe>> fragmentHomeEvent;

    public static final class Companion {
        public Companion(d_2 marker) {
            this();
        }

        private Companion() {
        }

        public final int getEVENT_RECIPE() {
            return SampleEventsBus.EVENT_RECIPE;
        }

        public final int getEVENT_SHOPPING_LIST() {
            return SampleEventsBus.EVENT_SHOPPING_LIST;
        }

        /**
         * Lazy creation without synchronization; calls from several threads at once could build
         * two instances.
         */
        public final SampleEventsBus getInstance() {
            if (SampleEventsBus.mInstance == null) {
                SampleEventsBus.mInstance = new SampleEventsBus(null);
            }
            SampleEventsBus bus = SampleEventsBus.mInstance;
            if (bus != null) {
                return bus;
            }
            f_2.a();
            throw null;
        }
    }

    private SampleEventsBus() {
        a_2<Integer> eventSubject = a_2.e();
        f_2.a(eventSubject, "PublishSubject.create<Int>()");
        this.fragmentEventSubject = eventSubject;
        a_2<List<Recipe>> homeEventSubject = a_2.e();
        f_2.a(homeEventSubject, "PublishSubject.create<List<Recipe>>()");
        this.fragmentHomeEvent = homeEventSubject;
    }

    public SampleEventsBus(d_2 marker) {
        this();
    }

    public final e_2<Integer> getFragmentEventObservable() {
        return this.fragmentEventSubject;
    }

    public final e_2<List<Recipe>> getFragmentHomeEventObservable() {
        return this.fragmentHomeEvent;
    }

    /**
     * A null id throws instead of being posted.
     */
    public final void postFragmentAction(Integer actionId) {
        a_2<Integer> subject = this.fragmentEventSubject;
        if (actionId != null) {
            subject.onNext(actionId);
        } else {
            f_2.a();
            throw null;
        }
    }

    public final void postFragmentHomeEventAction(List<Recipe> actionId) {
        f_2.b(actionId, "actionId");
        this.fragmentHomeEvent.onNext(actionId);
    }
}
