/*
 * Checks that ServiceLoaders returns a MainDispatcherFactory first, whose dispatcher runs work on
 * Android's main looper. It also checks that the first exception handler it returns is an
 * AndroidExceptionPreHandler.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceLoadersTest {

    @Test
    public void providesAndroidMainDispatcherAndPreHandler() {
        MainDispatcherFactory factory = (MainDispatcherFactory) ServiceLoaders.loadDispatcherFactories().next();
        MainCoroutineDispatcher main = factory.createDispatcher(Collections.emptyList());
        boolean[] ran = {false};

        main.dispatch(EmptyCoroutineContext.INSTANCE, () -> ran[0] = true);
        // Robolectric holds posted work on the main looper until it is idled, so ran[0] is only
        // set after this call.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ran[0]);
        assertTrue(ServiceLoaders.loadExceptionHandlers().next() instanceof AndroidExceptionPreHandler);
    }
}
