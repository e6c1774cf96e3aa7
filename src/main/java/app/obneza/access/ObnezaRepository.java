package app.obneza.access;

import com.aldano.photoTan.mvp.model.ObnezaActivation;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.obneza.Obneza;

/**
 * Looks up Obneza instances by serial; activation and lookup may throw the framework exception.
 */
public interface ObnezaRepository {
    ObnezaActivation getActivation() throws DPAPPSFrameworkException;

    boolean hasObneza(String serial);

    Obneza findObneza(String serial) throws DPAPPSFrameworkException;
}
