/*
 * Checks that the loaded main dispatcher is bound to the main looper: a block dispatched from a
 * worker thread has not run when that thread ends, and runs on the main looper's thread once
 * Robolectric idles the looper.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainDispatcherLoaderTest {
    @Test
    public void mainDispatcherRunsOnMainLooper() throws Exception {
        MainDispatcher main = MainDispatcherLoader.mainDispatcher;
        assertSame(Looper.getMainLooper(), main.handler.getLooper());
        Thread[] ranOn = new Thread[1];
        Thread worker = new Thread(() -> main.dispatch(EmptyCoroutineContext.INSTANCE, () -> ranOn[0] = Thread.currentThread()));
        worker.start();
        worker.join();
        assertNull(ranOn[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ranOn[0]);
    }
}
