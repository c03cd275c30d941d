package com.sellazo.rxjava.appdynamics.decorators;

import rx.Observable;
import rx.Subscriber;

/**
 * Decorates Observable.OnSubscribe to add an AppDynamics correlation.
 */
public class AppdOnSubscribe<T> implements Observable.OnSubscribe<T>  {

    private final Observable.OnSubscribe<T> actual;

    /**
     * Stays null until setAppdCorrelationKey is called; it is not final so the key can be attached
     * after construction.
     */
    private String appdCorrelationKey;

    /**
     * @param actual {@link Observable.OnSubscribe} to operate on.
     */
    public AppdOnSubscribe(Observable.OnSubscribe<T> actual) {
        this.actual = actual;
    }

    /**
     * Calls underlying call operation.
     */
    @Override
    public void call(Subscriber<? super T> subscriber) {
        // Passes the subscriber straight through; the key plays no part in subscribing.
        actual.call(subscriber);
    }

    /**
     * @return AppDynamics correlation key.
     */
    public String getAppdCorrelationKey() {
        return appdCorrelationKey;
    }

    /**
     * @param correlationKey AppDynamics correlation key.
     */
    public void setAppdCorrelationKey(String correlationKey) {
        this.appdCorrelationKey = correlationKey;
    }
}
