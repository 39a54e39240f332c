package net.fenrania.missyou;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Starts the app as Android does: the test environment installs the manifest's content providers
 * (so WorkManager's initializer runs), and the statics that one sandbox keeps between tests
 * (WorkManager's instance, the view model factory's application, the quote database) are dropped
 * first, so each test gets a fresh app.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod)
            throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class)
                .invoke(environment, true);
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        clear(loader, "androidx.work.impl.WorkManagerImpl", "sDefaultInstance", "sDelegatedInstance");
        clear(loader, "androidx.lifecycle.ViewModelProvider$AndroidViewModelFactory", "sInstance");
        clear(loader, "net.fenrania.missyou.database.QuoteDatabase", "INSTANCE");
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    private static void clear(ClassLoader loader, String className, String... fields) throws Exception {
        Class<?> type = Class.forName(className, true, loader);
        for (String name : fields) {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            Object instance = field.get(null);
            if (instance != null && className.endsWith("QuoteDatabase")) {
                instance.getClass().getMethod("close").invoke(instance);
            }
            field.set(null, null);
        }
    }

    /** Runs the main looper, while background loads go on, until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int tries = 0; tries < 1000; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the app did not get there within 10 s");
    }
}
