package app.obneza.access;

import app.obneza.loader.ObnezaLoader;

public abstract class ObnezaRepositoryFactory {
    /**
     * Returns a new ObnezaLoader on every call; nothing is cached.
     */
    public static ObnezaRepository createRepository() {
        return new ObnezaLoader();
    }
}
