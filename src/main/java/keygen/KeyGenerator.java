package keygen;

import android.content.Context;

import appbase.BaseApplication;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.rxjava3.core.Single;

/**
 * The key that addresses push messages to this installation: the messaging service's
 * registration token. Where the messaging library is not set up for a project, it is the last
 * token the library handed to the app (onNewToken).
 */
public class KeyGenerator {

    private static final String PREFERENCES = "push_handle";
    private static final String KEY_TOKEN = "token";

    public static void onNewToken(Context context, String token) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, token).commit();
    }

    public Single<String> generateKey() {
        Context context = BaseApplication.get();
        if (FirebaseApp.getApps(context).isEmpty()) {
            return Single.fromCallable(() -> {
                String token = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_TOKEN, null);
                if (token == null) {
                    throw new IllegalStateException("no push token yet");
                }
                return token;
            });
        }
        return Single.create(emitter -> FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        emitter.onSuccess(task.getResult());
                    } else {
                        emitter.onError(task.getException());
                    }
                }));
    }
}
