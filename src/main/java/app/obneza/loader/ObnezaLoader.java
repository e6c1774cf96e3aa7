package app.obneza.loader;

import com.aldano.photoTan.mvp.model.ObnezaActivation;

import java.util.List;

import app.obneza.access.ObnezaRepository;
import obneza.ObnezaManager;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.DPApplicationContext;
import sdk.obneza.vasco.com.dpappsframework.core.obneza.Obneza;
import sdk.obneza.vasco.com.dpappsframework.core.obneza.ObnezaHolder;

/**
 * Reads the instances ObnezaManager created from the SDK's holder. An instance counts as an
 * activation once it is activated; its serial is also its token id.
 */
public class ObnezaLoader implements ObnezaRepository {

    private static boolean isActivated(Obneza obneza) {
        return obneza.getStatus() == Obneza.InstanceStatus.ACTIVATED
                || obneza.getStatus() == Obneza.InstanceStatus.POSTACTIVATED;
    }

    /**
     * The activated instance, or null when there is none.
     */
    @Override
    public ObnezaActivation getActivation() throws DPAPPSFrameworkException {
        ObnezaHolder holder = DPApplicationContext.getInstance().getObnezaHolder();
        List<String> groupIds = holder.listGroupIds(ObnezaManager.STORAGE_ID);
        for (String groupId : groupIds) {
            Obneza obneza = holder.findObneza(ObnezaManager.STORAGE_ID, groupId);
            if (isActivated(obneza)) {
                Obneza.ObnezaProp properties = obneza.getProperties();
                String serial = properties.getSerialNumber();
                return new ObnezaActivation(serial, properties.getSequenceNumber(), groupId, serial);
            }
        }
        return null;
    }

    @Override
    public boolean hasObneza(String serial) {
        try {
            return findObneza(serial) != null;
        } catch (DPAPPSFrameworkException e) {
            return false;
        }
    }

    /**
     * The activated instance with this serial (or this instance name, which ObnezaManager gives
     * as its serial), or null.
     */
    @Override
    public Obneza findObneza(String serial) throws DPAPPSFrameworkException {
        ObnezaHolder holder = DPApplicationContext.getInstance().getObnezaHolder();
        List<String> groupIds = holder.listGroupIds(ObnezaManager.STORAGE_ID);
        for (String groupId : groupIds) {
            Obneza obneza = holder.findObneza(ObnezaManager.STORAGE_ID, groupId);
            if (isActivated(obneza) && serial != null
                    && (serial.equals(groupId) || serial.equals(obneza.getProperties().getSerialNumber()))) {
                return obneza;
            }
        }
        return null;
    }
}
