/*
 * Enhanced by AndroidAnnotations, whose generated subclass provides the getInstance that
 * SinnapseApi uses.
 */
package com.obmebex.app;

import android.app.Application;

import org.androidannotations.annotations.EApplication;

@EApplication
public class ObmebexApplication extends Application {
}
