/*
 * Builds the main-thread dispatcher once, during class initialization. It reads the fast service
 * loader property and takes the first factory from a one-element list. When that factory exists
 * and Android reports a main looper, it wraps the looper's handler. Otherwise it logs an error and
 * leaves mainDispatcher null, so readers of the field must handle null.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import kotlin.sequences.SequencesKt;

public abstract class MainDispatcherLoader {
    public static final MainDispatcher mainDispatcher;

    static {
        // makes sure SystemProps is initialized first
        int processorCount = SystemProps.processorCount;
        DispatcherFactory factory = null;
        String fastLoaderProperty = null;
        try {
            // A SecurityException from a restricted property read is swallowed, and the value
            // stays null.
            fastLoaderProperty = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {}
        if (fastLoaderProperty != null) {
            Boolean.parseBoolean(fastLoaderProperty);
        }

        Iterator iterator;
        try {
            iterator = Arrays.asList(new DispatcherFactory[]{new DispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }

        // constrainOnce allows the sequence to be iterated only once. toList copies it into a list
        // before it is walked.
        Iterator factories = SequencesKt.toList(SequencesKt.constrainOnce(SequencesKt.asSequence(iterator))).iterator();
        if (factories.hasNext()) {
            factory = (DispatcherFactory) factories.next();
            // Any further factories are stepped over, and only the first is kept.
            if (factories.hasNext()) {
                factory.getClass();
                do {
                    ((DispatcherFactory) factories.next()).getClass();
                } while (factories.hasNext());
            }
        }

        MainDispatcher dispatcher = null;
        if (factory != null) {
            Looper mainLooper = Looper.getMainLooper();
            if (mainLooper != null) {
                dispatcher = new MainDispatcher(LooperHandlers.asHandler(mainLooper), false);
            } else {
                Logger.error("The main looper is not available");
            }
        } else {
            Logger.error("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        // The field is assigned exactly once, after every branch has decided between a dispatcher
        // and null.
        mainDispatcher = dispatcher;
    }
}
