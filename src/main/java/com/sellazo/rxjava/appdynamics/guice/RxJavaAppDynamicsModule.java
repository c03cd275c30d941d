/*
 * Guice module whose configuration, run while an injector is built, installs an
 * ObservableExecutionHook into RxJava's process-wide plugin registry.
 */
package com.sellazo.rxjava.appdynamics.guice;

import com.google.inject.AbstractModule;
import com.sellazo.rxjava.appdynamics.hook.ObservableExecutionHook;

import rx.plugins.RxJavaPlugins;

/**
 * Guice Module for RxJava AppDynamics Observable Execution Hook.
 */
public class RxJavaAppDynamicsModule extends AbstractModule {

    @Override
    protected void configure() {
        // The registry accepts one hook per process, so a second registration, or one after RxJava
        // has fixed its default hook, throws IllegalStateException.
        RxJavaPlugins.getInstance().registerObservableExecutionHook(new ObservableExecutionHook());
    }
}
