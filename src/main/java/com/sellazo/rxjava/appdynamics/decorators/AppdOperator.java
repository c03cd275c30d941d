package com.sellazo.rxjava.appdynamics.decorators;

import rx.Observable;
import rx.Subscriber;

/**
 * Decorates Observable.Operator to add an AppDynamics correlation.
 */
public class AppdOperator<R, T> implements Observable.Operator<R, T> {

    /**
     * The wildcard bounds accept an operator that emits a subtype of R or consumes a supertype of
     * T.
     */
    private final Observable.Operator<? extends R, ? super T> actual;

    /**
     * Null until setAppdCorrelationKey is called.
     */
    private String appdCorrelationKey;

    /**
     * @param actual {@link Observable.Operator} to operate on.
     */
    public AppdOperator(Observable.Operator<? extends R, ? super T> actual) {
        this.actual = actual;
    }

    /**
     * Calls underlying call operation.
     */
    @Override
    public Subscriber<? super T> call(Subscriber<? super R> subscriber) {
        // Returns the wrapped operator's subscriber as is; the key never reaches it.
        return actual.call(subscriber);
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
