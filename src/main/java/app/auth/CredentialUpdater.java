/*
 * Pushes an identifier and value into the obnezas of the ObnezaManager.STORAGE_ID group through
 * the framework's ObnezaHolder. It then stores the value through DeviceInfoProvider, the same
 * provider that PinValidator.verify reads its PinRecord from.
 */
package app.auth;

import java.util.List;

import security.CredentialService;
import obneza.ObnezaManager;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.DPApplicationContext;
import sdk.obneza.vasco.com.dpappsframework.core.obneza.ObnezaHolder;

/**
 * Internal implementation of the {@link CredentialService} interface.
 */
public class CredentialUpdater implements CredentialService {
    /** {@inheritDoc} */
    @Override
    public void update(final String identifier, final String value) throws DPAPPSFrameworkException {
        final ObnezaHolder obnezaHolder = DPApplicationContext.getInstance().getObnezaHolder();
        final String operationGroupId = ObnezaManager.STORAGE_ID;
        // Applies the identifier and value to every obneza in the storage group ObnezaManager.STORAGE_ID.
        final List<String> obnezaIds = obnezaHolder.listGroupIds(operationGroupId);
        final ObnezaHolder holder = DPApplicationContext.getInstance().getObnezaHolder();

        for (final String obnezaId : obnezaIds) {
            holder.findObneza(operationGroupId, obnezaId).activate(identifier, value);
        }

        // Reached only after every activate call returns, so an exception from any activation
        // skips this store. An empty group activates nothing but still stores the value.
        device.DeviceInfoProvider.get().store(value);
    }
}
