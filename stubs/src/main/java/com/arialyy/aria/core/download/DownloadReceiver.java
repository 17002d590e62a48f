// Stand-in for the old Aria downloader's DownloadReceiver: load(url) gives the task of that URL,
// register() lets the object's generated $$DownloadListenerProxy receive the events of the tasks
// this object starts, stops or cancels.
package com.arialyy.aria.core.download;

import com.arialyy.aria.ProxyClassCounter;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class DownloadReceiver {
    /**
     * Registered object -> its proxy class. The class, not a proxy instance, is kept because a
     * proxy holds its object and would keep the weak key alive.
     */
    private static final Map<Object, Class<?>> PROXIES = new WeakHashMap<>();

    private final Object obj;

    public DownloadReceiver(Object obj) {
        this.obj = obj;
    }

    public DownloadTarget load(String url) {
        return new DownloadTarget(DownloadTask.get(url), obj);
    }

    /**
     * Objects whose class the ProxyClassCounter does not name register nothing.
     */
    public void register() {
        Set<String> names = new ProxyClassCounter().getDownloadCounter();
        String name = obj.getClass().getName();
        if (names == null || !names.contains(name)) {
            return;
        }
        try {
            Class<?> proxy = Class.forName(name + "$$DownloadListenerProxy");
            synchronized (PROXIES) {
                PROXIES.put(obj, proxy);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A listener handing events to obj, or null when obj has not registered.
     */
    @SuppressWarnings("unchecked")
    static AbsSchedulerListener<DownloadTask, AbsNormalEntity> listenerFor(Object obj) {
        Class<?> proxy;
        synchronized (PROXIES) {
            proxy = obj == null ? null : PROXIES.get(obj);
        }
        if (proxy == null) {
            return null;
        }
        try {
            AbsSchedulerListener<DownloadTask, AbsNormalEntity> listener =
                    (AbsSchedulerListener<DownloadTask, AbsNormalEntity>) proxy.getDeclaredConstructor().newInstance();
            listener.setListener(obj);
            return listener;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
