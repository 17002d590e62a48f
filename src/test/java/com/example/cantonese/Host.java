/*
 * Runs app services under Robolectric. The constructor creates the real PlayService and registers
 * its binder, so the app's bindService receives it. runServices() replays the start and stop
 * requests Robolectric recorded, keeping one ServiceController per service class. Tests call new
 * Host() before building activities, call runServices() after actions that start or stop services,
 * and use isRunning() to check the outcome.
 */
package com.example.cantonese;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.example.cantonese.service.PlayService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the part of the Android system for services under Robolectric, which only records
 * startService/bindService: binding PlayService hands out the real service's binder, and
 * {@link #runServices()} starts and stops the services the app asked for.
 */
public class Host {

    /**
     * Controllers of services currently alive, keyed by class name, the same name a start or stop
     * intent's component carries; PlayService is put in at construction.
     */
    private final Map<String, ServiceController<? extends Service>> running = new HashMap<>();
    public final PlayService playService;

    public Host() {
        ServiceController<PlayService> play = Robolectric.buildService(PlayService.class).create();
        playService = play.get();
        running.put(PlayService.class.getName(), play);
        Application app = RuntimeEnvironment.getApplication();
        // Any bindService for PlayService's component now connects to this instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayService.class), playService.onBind(null));
    }

    public static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    @SuppressWarnings("unchecked")
    public Host runServices() throws Exception {
        Intent intent;
        // Drains the recorded start requests: a service without a controller is built with its
        // intent and created, then each request, new or repeated, delivers onStartCommand with
        // flags 0 and startId 1.
        while ((intent = app().getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> controller = running.get(name);
            if (controller == null) {
                controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                running.put(name, controller);
            }
            controller.withIntent(intent).startCommand(0, 1);
        }
        // Stops are handled after all starts; a stopped service is removed and destroyed, and a
        // stop for a service not in the map is ignored.
        while ((intent = app().getNextStoppedService()) != null) {
            ServiceController<? extends Service> controller = running.remove(intent.getComponent().getClassName());
            if (controller != null) controller.destroy();
        }
        // Idling runs main-thread work the services posted; returning this lets a caller chain
        // isRunning, as inside waitFor.
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    public boolean isRunning(Class<? extends Service> service) {
        // True for PlayService from construction on, and for any other service between its start
        // and stop in runServices.
        return running.containsKey(service.getName());
    }
}
