package startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import com.lorvaria.query.yts.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the components listed in a metadata bundle, each at most once, dependencies before
 * dependents, and rejects dependency cycles.
 */
public final class StartupInitializer {
    public static final Object lock = new Object();
    public static volatile StartupInitializer instance;
    public final HashMap initialized;
    public final Context context;
    public final HashSet pendingClasses;

    public StartupInitializer(Context context) {
        this.context = context.getApplicationContext();
        this.pendingClasses = new HashSet();
        this.initialized = new HashMap();
    }

    /**
     * Double-checked locking; the volatile field makes the fully built object visible to other
     * threads. Only the first caller's context is used, as its application context.
     */
    public static StartupInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new StartupInitializer(context);
                }
            }
        }
        return instance;
    }

    // Collects the metadata entries marked with the startup value and initializes those components.
    public final synchronized void discoverComponents(Bundle bundle) {
        String str = this.context.getString(R.string.androidx_startup);
        // A null bundle initializes nothing.
        if (bundle != null) {
            try {
                HashSet hashSet = new HashSet();
                for (String str2 : bundle.keySet()) {
                    String string = bundle.getString(str2, null);
                    // Only keys whose string value equals the startup resource value are
                    // considered; keys with other or missing values are ignored.
                    if (str.equals(string)) {
                        Class<Initializer> cls = Initializer.class;
                        // A key naming no loadable class ends the whole pass with the exception
                        // rethrown wrapped in StartupException.
                        Class<?> clazz = Class.forName(str2);
                        // Classes that do not implement Initializer are skipped without
                        // error.
                        if (cls.isAssignableFrom(clazz)) {
                            this.pendingClasses.add(clazz);
                        }
                    }
                }
                // The pending set survives across calls, so later calls revisit earlier classes,
                // which then come straight from the cache.
                Iterator it = this.pendingClasses.iterator();
                while (it.hasNext()) {
                    initializeComponent((Class) it.next(), hashSet);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    /**
     * hashSet holds the classes on the current initialization path; results are cached per class
     * in initialized. Synchronized, so that one thread at a time reads and fills the caches.
     */
    public final synchronized Object initializeComponent(Class cls, HashSet hashSet) {
        boolean tracingEnabled = androidx.tracing.Trace.isEnabled();
        try {
            if (tracingEnabled) {
                Trace.beginSection(cls.getSimpleName());
            }
            // Meeting a class already on the path means a dependency cycle. Inside a nested call
            // this exception surfaces wrapped in StartupException by the caller's catch.
            if (hashSet.contains(cls)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", cls.getName()));
            }
            HashMap hashMap = this.initialized;
            boolean containsKey = hashMap.containsKey(cls);
            Context context = this.context;
            if (!containsKey) {
                hashSet.add(cls);
                try {
                    Initializer component = (Initializer) cls.getDeclaredConstructor().newInstance();
                    List dependencies = component.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator it = dependencies.iterator();
                        while (it.hasNext()) {
                            Class cls2 = (Class) it.next();
                            if (!hashMap.containsKey(cls2)) {
                                initializeComponent(cls2, hashSet);
                            }
                        }
                    }
                    Object result = component.create(context);
                    // A class leaves the path and enters the cache only after create succeeds; a
                    // failure leaves nothing cached.
                    hashSet.remove(cls);
                    hashMap.put(cls, result);
                    return result;
                } catch (Throwable th) {
                    throw new StartupException(th);
                }
            } else {
                return hashMap.get(cls);
            }
        } finally {
            Trace.endSection();
        }
    }
}
