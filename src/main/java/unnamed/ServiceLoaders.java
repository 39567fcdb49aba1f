/*
 * Supplies two kotlinx.coroutines service lists as fixed iterators, each over a single Android
 * implementation built on the spot. Any failure while building a list is rethrown as
 * ServiceConfigurationError.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class ServiceLoaders {
    public static Iterator loadExceptionHandlers() {
        try
        {
            return Arrays.asList(
                    new CoroutineExceptionHandler[] {
                            new AndroidExceptionPreHandler()
                    }
            ).iterator();
        }
        catch (final Throwable t)
        {
            // Keeps the original throwable as the cause and reuses its message.
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }
    public static Iterator loadDispatcherFactories() {
        try
        {
            return Arrays.asList(
                    new MainDispatcherFactory[] {
                            new AndroidDispatcherFactory()
                    }
            ).iterator();
        }
        catch (final Throwable t)
        {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }


}
