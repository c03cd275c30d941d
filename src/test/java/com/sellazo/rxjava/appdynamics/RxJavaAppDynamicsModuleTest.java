/*
 * Tests check that, once the module is installed, RxJava's source creation, lifting and returned
 * subscriptions pass through the decorators while values, completion, unsubscription and errors
 * behave as usual. The module is installed once before all tests. Decorator use is detected either
 * by scanning the current thread's stack or by the type of the returned subscription.
 */
package com.sellazo.rxjava.appdynamics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.inject.Guice;
import com.sellazo.rxjava.appdynamics.decorators.AppdOnSubscribe;
import com.sellazo.rxjava.appdynamics.decorators.AppdOperator;
import com.sellazo.rxjava.appdynamics.decorators.AppdSubscription;
import com.sellazo.rxjava.appdynamics.guice.RxJavaAppDynamicsModule;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.BeforeClass;
import org.junit.Test;

import rx.Observable;
import rx.Subscription;
import rx.observers.TestSubscriber;

public class RxJavaAppDynamicsModuleTest {

    @BeforeClass
    public static void installModule() {
        // The injector is discarded; the tests depend only on what creating it sets up, so this
        // must run before any Observable is built.
        Guice.createInjector(new RxJavaAppDynamicsModule());
    }

    /**
     * True only while a frame named call of the given class is on this thread's stack, so it works
     * because these create and lift callbacks run synchronously during subscribe.
     */
    private static boolean calledFrom(Class<?> decorator) {
        return Arrays.stream(Thread.currentThread().getStackTrace())
                .anyMatch(e -> e.getClassName().equals(decorator.getName()) && e.getMethodName().equals("call"));
    }

    @Test
    public void itemsPassThroughDecoratedSourceAndOperator() {
        // An array lets the lambdas record results; index 0 is the source check and index 1 the
        // operator check.
        boolean[] inside = new boolean[2];
        TestSubscriber<Integer> subscriber = new TestSubscriber<>();
        Observable.<Integer>create(s -> {
            inside[0] = calledFrom(AppdOnSubscribe.class);
            s.onNext(1);
            s.onNext(2);
            s.onNext(3);
            s.onCompleted();
        }).<Integer>lift(child -> {
            inside[1] = calledFrom(AppdOperator.class);
            return child;
        }).take(2).subscribe(subscriber);

        subscriber.assertValues(1, 2);
        subscriber.assertCompleted();
        assertTrue(inside[0]);
        assertTrue(inside[1]);
    }

    @Test
    public void unsubscribingReturnedSubscriptionStopsSource() throws InterruptedException {
        AtomicInteger received = new AtomicInteger();
        CountDownLatch emitting = new CountDownLatch(2);
        Subscription subscription = Observable.interval(1, TimeUnit.MILLISECONDS).subscribe(i -> {
            received.incrementAndGet();
            emitting.countDown();
        });
        assertTrue(emitting.await(5, TimeUnit.SECONDS));
        assertTrue(subscription instanceof AppdSubscription);
        assertFalse(subscription.isUnsubscribed());

        subscription.unsubscribe();
        assertTrue(subscription.isUnsubscribed());
        // The first sleep lets an already running tick finish; the count must then hold steady for
        // 50 more ms.
        Thread.sleep(20);
        int afterUnsubscribe = received.get();
        Thread.sleep(50);
        assertEquals(afterUnsubscribe, received.get());
    }

    @Test
    public void sourceErrorReachesOnError() {
        IllegalStateException error = new IllegalStateException("source failed");
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        Observable.create(s -> {
            // The exception is thrown during subscribe and is expected at onError, not out of
            // subscribe.
            throw error;
        }).take(1).subscribe(subscriber);

        subscriber.assertError(error);
    }
}
