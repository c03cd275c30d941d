package com.sellazo.rxjava.appdynamics.hook;

import com.sellazo.rxjava.appdynamics.decorators.AppdOnSubscribe;
import com.sellazo.rxjava.appdynamics.decorators.AppdOperator;
import com.sellazo.rxjava.appdynamics.decorators.AppdSubscription;

import rx.Observable.OnSubscribe;
import rx.Observable.Operator;
import rx.Subscription;
import rx.plugins.RxJavaObservableExecutionHook;

/**
 * Observable execution hook that wraps RxJava objects in AppDynamics decorators.
 */
public class ObservableExecutionHook extends RxJavaObservableExecutionHook {

    /**
     * @param f {@link OnSubscribe} to decorate.
     * @return {@link AppdOnSubscribe} around it.
     */
    @Override
    public <T> OnSubscribe<T> onCreate(OnSubscribe<T> f) {
        // Every OnSubscribe passed to Observable.create goes through here, so each source runs
        // inside AppdOnSubscribe.
        return new AppdOnSubscribe<T>(f);
    }

    /**
     * @param lift {@link Operator} to decorate.
     * @return {@link AppdOperator} around it.
     */
    @Override
    public <T, R> Operator<? extends R, ? super T> onLift(Operator<? extends R, ? super T> lift) {
        // Type arguments go output type first, as in Operator<R, T>.
        return new AppdOperator<R, T>(lift);
    }

    /**
     * @param subscription {@link Subscription} to decorate.
     * @return {@link AppdSubscription} around it.
     */
    @Override
    public <T> Subscription onSubscribeReturn(Subscription subscription) {
        // Callers of subscribe get this wrapper, not the original Subscription.
        return new AppdSubscription(subscription);
    }
}
