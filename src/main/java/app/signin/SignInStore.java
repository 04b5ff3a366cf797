/*
 * Keeps one process-wide SignInStore over a private SharedPreferences file named
 * com.google.android.gms.signin, created lazily on the first getInstance call.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

import androidx.core.util.Preconditions;

public final class SignInStore
{
    public final ReentrantLock lock;
    public final SharedPreferences preferences;
    public static final ReentrantLock instanceLock = new ReentrantLock();
    public static SignInStore instance;
    /**
     * The static lock makes the null check and the creation one step, so concurrent first calls
     * still build one instance; a null context throws before the lock is taken.
     */
    public static SignInStore getInstance(final Context context) {
        Preconditions.checkNotNull(context);
        final ReentrantLock instanceLock = SignInStore.instanceLock;
        instanceLock.lock();
        try {
            if (SignInStore.instance == null) {
                // Built from the application context, so the singleton is tied to the process
                // rather than to the caller's Activity or Service.
                SignInStore.instance = new SignInStore(context.getApplicationContext());
            }
            return SignInStore.instance;
        }
        finally {
            instanceLock.unlock();
        }
    }
    
    public SignInStore(final Context context) {
        lock = new ReentrantLock();
        preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }
}
