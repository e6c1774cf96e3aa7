package factory;

import android.content.Context;

import activation.ActivationUseCase;

import obneza.ObnezaInitializer;

public abstract class ActivationUseCaseFactory {

    public static ActivationUseCase create(Context context) {
        return new ObnezaInitializer(context);
    }
}
