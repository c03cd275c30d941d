package com.sellazo.rxjava.appdynamics.decorators;

import rx.Subscription;

/**
 * Decorates Subscription to add an AppDynamics correlation.
 */
public class AppdSubscription implements Subscription {

    private final Subscription actual;
    /**
     * Null until set; it is not final because the key is attached after wrapping.
     */
    private String appdCorrelationKey;

    /**
     * @param actual {@link Subscription} to operate on.
     */
    public AppdSubscription(Subscription actual) {
        this.actual = actual;
    }

    /**
     * Unsubscribes underlying subscription.
     */
    @Override
    public void unsubscribe() {
        // The wrapper holds no state of its own, so unsubscribing it unsubscribes the wrapped
        // subscription, and isUnsubscribed reports that subscription's state.
        actual.unsubscribe();
    }

    /**
     * @return {@code true} if a subscription is unsubscribed, {@code false} otherwise.
     */
    @Override
    public boolean isUnsubscribed() {
        return actual.isUnsubscribed();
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
