package keygen;

import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.rxjava3.core.Single;

/**
 * The key that addresses push messages to this installation: the messaging service's
 * registration token.
 */
public class KeyGenerator {

    public Single<String> generateKey() {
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
