package com.sellazo.rxjava.appdynamics;

import com.google.inject.Guice;
import com.sellazo.rxjava.appdynamics.guice.RxJavaAppDynamicsModule;

import rx.Observable;
import rx.Subscription;

/**
 * Installs the module as an application does, then runs an Observable through the decorators.
 */
public class Example {

    public static void main(String[] args) {
        // The injector is not kept; building it installs the module before any Observable is
        // created.
        Guice.createInjector(new RxJavaAppDynamicsModule());
        // take(3) prints a, b, c.
        Subscription subscription = Observable.just("a", "b", "c", "d").take(3).subscribe(System.out::println);
        System.out.println(subscription.getClass().getSimpleName());
        subscription.unsubscribe();
        System.out.println(subscription.isUnsubscribed());
    }
}
