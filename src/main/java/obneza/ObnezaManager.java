/*
 * Holds one process-wide manager around an offline multi-device activation object from the SDK.
 * Creating the manager picks a free instance name in STORAGE_ID, builds the MDAOffline with it,
 * and loads a fixed activation key, mode and id; the other methods then forward challenges and
 * status queries to that object. reset discards both the object and the singleton, so the next
 * getInstance starts over with a new name.
 */
package obneza;

import java.util.List;
import java.util.Locale;

import device.DeviceInfoProvider;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.DPApplicationContext;
import sdk.obneza.vasco.com.dpappsframework.core.activation.multidevice.offline.MDAOffline;
import sdk.obneza.vasco.com.dpappsframework.core.obneza.Obneza;

public class ObnezaManager {

	/** The storage the instances are created in, and listed from. */
	public static final String STORAGE_ID = "db_otps_2_0_0_activationazkz";

	/**
	 * Cleared by reset; getInstance rebuilds it lazily.
	 */
	private static ObnezaManager instance;
	
	private MDAOffline mdaOffline = null;
	
	private String instanceName = null;

	/**
	 * Sets up the offline object only when no manager exists, unlike obtainInstance.
	 */
	public static ObnezaManager getInstance() throws DPAPPSFrameworkException {
		if (instance == null) {
			instance = obtainInstance();
		}
		return instance;
	}

	/**
	 * Every call reruns setUpOffline, replacing the MDAOffline and choosing a new instance name
	 * even when a manager already exists.
	 */
	public static ObnezaManager obtainInstance() throws DPAPPSFrameworkException{
		if (instance == null) {
			instance = new ObnezaManager();
		}
		instance.setUpOffline();
		return instance;		
	}

    // Picks the first "instanceN" name not yet listed by the SDK
    private String generateInstanceName() throws DPAPPSFrameworkException {

        // Reads the group ids already stored under STORAGE_ID through the shared application
        // context.
        List<String> instances = DPApplicationContext.getInstance().getObnezaHolder().listGroupIds(STORAGE_ID);
        String instance = String.format(Locale.US,"instance%d",0);
        if(instances != null){
            int counter = 1;
            // With listed ids instance0 and instance1 the loop tries instance0, then instance1,
            // then returns instance2; a null list returns instance0 directly.
            while (instances.contains(instance)){
                instance = String.format(Locale.US, "instance%d",counter++);
            }
        }

        return instance;
	}

	
	private void setUpOffline() throws DPAPPSFrameworkException{
		// The name must exist before the constructor below, which takes it as an argument; the
		// same name is passed to setActivationId afterwards.
		instanceName = generateInstanceName();
		mdaOffline = new MDAOffline(STORAGE_ID, "MDA_SALT_PLACEHOLDER", "MDA_KEY_PLACEHOLDER", 355, instanceName,StringTable.get(1608), "MDA_SECRET_PLACEHOLDER");

		mdaOffline.setActivationKey("3808023B01034644510210EF882AD764F3C5983EBCAA110D00C49D03010104010405010606010107010108010309010A0A01000B01010C01010E01010F01011001013801033C01014601064701001147120100130101140101150C5343414E5349474E202020201601011704018314D01801041901101A01101B01101C01102101102201102301102401102901072A01002B01002C0102112F120100130101140102150C4F545020202020202020202016010117040080D0021801002901072A01002B01002C01021147120100130101140103150C5349474E4154555220202020160101170401DDD4D21801041901011A01001B01001C01002101102201102301102401102901072A01002B01002C01021147120100130101140104150C5343414E5349474E382020201601011704018314D01801041901101A01101B01101C01102101102201102301102401102901082A01002B01002C01021147120100130101140105150C5343414E5349474E313020201601011704018314D01801041901101A01101B01101C011021011022011023011024011029010A2A01002B01002C01021135120100130101140106150C4D414E55414C2020202020201601011704018354D01801011901072101072901072A01002B01002C0102482C150C554E4C4F434B2020202020201601001704808310D01801011901062101062901082A01002B01002C01003D35120100130101140101150C5343414E5349474E202020201601011704018314D01801011901102101102901052A01002B01002C0102");
		mdaOffline.setActivationMode(1);
        mdaOffline.setActivationId(instanceName);
	}
	
	/**
	 * MDA OFFLINE
	 */
	
	public int getStatus(){
		// Throws NumberFormatException if getFirstSequenceNumber() returns anything other than a decimal integer
		// string.
		return Integer.parseInt(mdaOffline.getFirstSequenceNumber());
	}
	
	public String getSerial(){
		return mdaOffline.getActivationId();
	}
	
	public String computeResponse(String challenge) throws DPAPPSFrameworkException
	{
		String activate = mdaOffline.activateWithCode(challenge);
		return activate;
	}
	
	/**
	 * An activated instance uses activateSignature with the challenge alone; any other status also passes the
	 * device id to activateSingle.
	 */
	public String computeOtp(String challenge) throws DPAPPSFrameworkException{
		// The branch is evaluated on each call, so the same challenge can go to different SDK
		// methods before and after activation.
		if(mdaOffline.getInstanceStatus() == Obneza.InstanceStatus.ACTIVATED){
			return mdaOffline.activateSignature(challenge); 
		}else{
			return mdaOffline.activateSingle(challenge, DeviceInfoProvider.getInstance().getDeviceId());
		}
	}
	
	/**
	 * tryCancel runs before reset on the old object; afterwards mdaOffline is null, so a reference
	 * to this manager kept by a caller cannot serve further calls and a new one must be fetched
	 * with getInstance.
	 */
	public void reset(){
		instanceName = null;
		if(mdaOffline!=null){
			mdaOffline.tryCancel();
			mdaOffline.reset();
			mdaOffline = null;
		}		
		instance = null;
	}

	/**
	 * Returns the SDK's postActivate result; like the other forwarding methods it needs mdaOffline
	 * to be set up.
	 */
	public boolean isReady()throws DPAPPSFrameworkException{
		return mdaOffline.postActivate();
	}


}
