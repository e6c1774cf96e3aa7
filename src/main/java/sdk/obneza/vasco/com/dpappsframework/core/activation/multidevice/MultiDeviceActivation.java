/*
 * Runs a multi-device activation of the ObneZa prepared by the base class. fetchDeviceCodes
 * pre-activates from one activation message and collects one device code per instance.
 * activateSequences then activates each instance from its own message, collecting a sequence
 * number and a signature for it. When the ObneZa handles protection, both loop over the account
 * ids, switching the instance group's current type for each one and restoring the earlier
 * criterion in a finally block. Each facade step parses the message, uses a fingerprint derived
 * from secret, throws DPAPPSFrameworkException on any nonzero code and stores the ObneZa.
 */
package sdk.obneza.vasco.com.dpappsframework.core.activation.multidevice;

import app.obneza.ObnezaFacade;

import app.sdk.exceptions.DetailedException;
import app.sdk.exceptions.DualNamedPayloadException;
import app.sdk.exceptions.EncryptedPayloadException;
import app.sdk.exceptions.TaggedEncryptedPayloadException;

import java.util.ArrayList;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.DPApplicationContext;
import sdk.obneza.vasco.com.dpappsframework.core.activation.ActivationMethod;
import sdk.obneza.vasco.com.dpappsframework.core.deviceuid.DeviceFingerprintGenerator;
import sdk.obneza.vasco.com.dpappsframework.core.obneza.Obneza;
import sdk.obneza.vasco.com.dpappsframework.core.obneza.ObnezaHolder;
import sdk.obneza.vasco.com.dpappsframework.core.obneza.ObnezaInstanceGroup;

public abstract class MultiDeviceActivation extends ActivationMethod {

	/**
	 * Tags returned by preactivateInstance, one per pre-activated instance. The list is null until
	 * fetchDeviceCodes runs and again after reset.
	 */
	private ArrayList<String> deviceCodes;

	/**
	 * Decimal sequence numbers, null until activateSequences runs. Index i pairs with signatures
	 * index i, since both come from the same message.
	 */
	private ArrayList<String> sequenceNumbers;


	private ArrayList<String> signatures;

	private String licenseActivationMessage;
	/**
	 * Created empty by initialize and cleared and nulled by reset.
	 */
	private ArrayList<String> instanceActivationMessages;
	

	/**
	 * Any nonzero result code throws before the ObneZa is changed. On success the secret key and
	 * key data are replaced, the status becomes ACTIVATED, and the sequence number is returned as
	 * a decimal string.
	 */
	private String activateInstance(String activation) throws DPAPPSFrameworkException {
		DPApplicationContext app = DPApplicationContext.getInstance();
		ObnezaHolder holder = app.getObnezaHolder();

		String uuid = DeviceFingerprintGenerator.generateFingerprint(this.secret);

		DetailedException detailed = ObnezaFacade.parseMessage(activation);
		if(detailed.getCode() != 0) {
			throw new DPAPPSFrameworkException(detailed.getCode());
		}

		// Authenticates with the current instance's secret key and key data plus selectedValue, so
		// selectedValue must already hold the value for this instance.
		EncryptedPayloadException eep = ObnezaFacade.authenticate(this.obneza.getSecretKey(), this.obneza.getKeyData(), detailed.getDetail(), this.selectedValue, uuid);

		if(eep.getCode() != 0) {
			throw new DPAPPSFrameworkException(eep.getCode());
		}

		this.obneza.setSecretKey(eep.getPayload());
		this.obneza.setKeyData(eep.getData());

		this.obneza.setStatus(Obneza.InstanceStatus.ACTIVATED);

		holder.storeObneza(this.obneza);

		return "" + this.obneza.getProperties().getSequenceNumber();
	}

	/**
	 * A nonzero parse or challenge code throws before the ObneZa is changed. On success the secret
	 * key and key data are replaced, the status becomes PREACTIVATED, the ObneZa is stored and the
	 * challenge tag is returned.
	 */
	private String preactivateInstance(String activation) throws DPAPPSFrameworkException {
		DPApplicationContext app = DPApplicationContext.getInstance();
		ObnezaHolder holder = app.getObnezaHolder();

		String uuid = DeviceFingerprintGenerator.generateFingerprint(this.secret);
		
		// The time offset and protection level come from the application context and are passed
		// into the challenge.
		long offset = app.getTimeOffset();
		byte protectionLevel = app.getProtectionLevel();


		DetailedException detailed = ObnezaFacade.parseMessage(activation);
		if(detailed.getCode() != 0) {
			throw new DPAPPSFrameworkException(detailed.getCode());
		}

		// Uses activationKey, so setActivationKey must have been called before pre-activation.
		TaggedEncryptedPayloadException teep = ObnezaFacade.createChallenge(detailed.getDetail(), this.activationKey, uuid, protectionLevel, offset);

		if(teep.getCode() != 0) {
			throw new DPAPPSFrameworkException(teep.getCode());
		}

		this.obneza.setSecretKey(teep.getPayload());
		this.obneza.setKeyData(teep.getData());

		this.obneza.setStatus(Obneza.InstanceStatus.PREACTIVATED);

		holder.storeObneza(this.obneza);

		// An activation id that is already set is kept. Only a null or empty one is filled from
		// the ObneZa properties.
		if(this.getActivationId() == null || this.getActivationId().isEmpty()) {
			this.setActivationId(this.obneza.getProperties().getActivationId());
		}

		return teep.getTag();
	}

	public ArrayList getDeviceCodes() {
		return deviceCodes;
	}

	/**
	 * Recuperar o primeiro número de sequência.
	 * @return the first sequence number, or an empty string if there is none
	 */
	public String getFirstSequenceNumber() {
		// Returns an empty string both before activateSequences and after reset, when the list is
		// null.
		if(this.sequenceNumbers == null || this.sequenceNumbers.isEmpty())
			return "";
		
		return (String) this.getSequenceNumbers().get(0);
	}

	/**
	 * Recuperar a lista de números de sequência.
	 * @return the collection of sequence numbers
	 */
	public ArrayList getSequenceNumbers() {
		return this.sequenceNumbers;
	}

	/**
	 * Recuperar a lista de assinaturas.
	 * @return the collection of signatures
	 */
	public ArrayList getSignatures() {
		return signatures;
	}

	/**
	 * Processa a mensagem de activação e gera a assinatura da instância actual do ObneZa.
	 * @param activationMessage2 the activation message to be parsed
	 * @return the generated signature
	 * @throws DPAPPSFrameworkException if parsing or the signature generation fails
	 */
	public String activateSignature(String activationMessage2) throws DPAPPSFrameworkException {
		DPApplicationContext app = DPApplicationContext.getInstance();
		ObnezaHolder holder = app.getObnezaHolder();

		String uuid = DeviceFingerprintGenerator.generateFingerprint(this.secret);
		long offset = app.getTimeOffset();

		DetailedException detailed = ObnezaFacade.parseMessage(activationMessage2);
		if(detailed.getCode() != 0) {
			throw new DPAPPSFrameworkException(detailed.getCode());
		}

		int activationMode = this.getActivationMode();

		DualNamedPayloadException dnpe = ObnezaFacade.generateResponse(this.obneza.getSecretKey(), this.obneza.getKeyData(), detailed.getDetail(), this.selectedValue, offset, activationMode, uuid);

		if(dnpe.getCode() != 0) {
			throw new DPAPPSFrameworkException(dnpe.getCode());
		}

		// Only the key data is replaced here; the secret key set by activateInstance is kept.
		this.obneza.setKeyData(dnpe.getData());
		
		this.obneza.setStatus(Obneza.InstanceStatus.ACTIVATED);

		holder.storeObneza(this.obneza);
		

		return dnpe.getFirst();
	}

	@Override
	protected void initialize(String algorithmIdentifier, String parseAlgorithmIdentifier, String protectionLevelAlgorithmIdentifier,
			int protectionLevelAlgorithmKeyLength, String activationCode, String activationCodeAlgorithmIdentifier, String globalActivationCodeAlgorithmIdentifier) throws DPAPPSFrameworkException {
		
		// super.initialize does nothing on repeat calls, but the two lines below still run, so
		// instanceActivationMessages is replaced on every call.
		super.initialize(algorithmIdentifier, parseAlgorithmIdentifier, protectionLevelAlgorithmIdentifier, protectionLevelAlgorithmKeyLength, activationCode, activationCodeAlgorithmIdentifier, globalActivationCodeAlgorithmIdentifier);
		
		this.setHasInstances(true);
		this.instanceActivationMessages = new ArrayList<String>();
	}

	@Override
	public void reset() {
		// Clearing empties the same list objects that the getters returned, so callers that still
		// hold those lists see them empty.
		if(this.deviceCodes != null && !this.deviceCodes.isEmpty())  {
			this.deviceCodes.clear();
		}
		
		this.deviceCodes = null;

		if(this.signatures != null && !this.signatures.isEmpty())  {
			this.signatures.clear();
		}
		this.signatures = null;

		if(this.sequenceNumbers != null && !this.sequenceNumbers.isEmpty())  {
			this.sequenceNumbers.clear();
		}
		this.sequenceNumbers = null;

		this.licenseActivationMessage = null;
		
		if(this.instanceActivationMessages != null && !this.instanceActivationMessages.isEmpty()) {
			this.instanceActivationMessages.clear();
		}
		
		this.instanceActivationMessages = null;
		
		// The base reset runs last and sets obneza to null, so the lists must be cleared before
		// it.
		super.reset();
	}

	/**
	 * When the ObneZa handles protection, one code is added per account id in accountIds order.
	 * This requires the ObneZa to be a ObnezaInstanceGroup. Any earlier list is replaced.
	 */
	protected void fetchDeviceCodes(String activationMessage) throws DPAPPSFrameworkException {
		ObnezaHolder holder = DPApplicationContext.getInstance().getObnezaHolder();

		this.deviceCodes = new ArrayList<String>();
		if(this.handlesProtectionInObneza()) {
			String name = this.obneza.getInstanceCriterion();
			try {
				// Every account id must be a String, or toArray into a String array throws
				// ArrayStoreException.
				for(String accountId : (String[]) this.accountIds.toArray(new String[0])) {
					((ObnezaInstanceGroup)this.obneza).setCurrentType(accountId);
					this.deviceCodes.add(this.preactivateInstance(activationMessage));
					// If an instance throws, the loop stops. Earlier instances stay pre-activated
					// and stored, and deviceCodes holds only their tags.
					holder.setInstanceStatus(this.obneza, "4");
				}
			}finally {
				((ObnezaInstanceGroup)this.obneza).setCurrentType(name);
			}
		} else {
			this.deviceCodes.add(this.preactivateInstance(activationMessage));
			holder.setInstanceStatus(this.obneza, "4");
		}
	}

	protected void activateSequences(ArrayList activationMessages2) throws DPAPPSFrameworkException {
		ObnezaHolder holder = DPApplicationContext.getInstance().getObnezaHolder();

		sequenceNumbers = new ArrayList<String>();
		signatures = new ArrayList<String>();
		if(this.handlesProtectionInObneza()) {
			// The current criterion is saved here so that the finally block can put the group back
			// after the loop.
			String name = this.obneza.getInstanceCriterion();
			try {
				int count = 0;
				for(String accountId: (String[]) this.accountIds.toArray(new String[0])) {
					((ObnezaInstanceGroup)this.obneza).setCurrentType(accountId);

					// Each account's selected value is looked up in options by its id, so options
					// must be set and contain every account id.
					this.setSelectedValue((String) this.getOptions().get(accountId));
					
					// Messages are matched to accounts by position. For ids [a, b], a uses message
					// 0 and b uses message 1, so the list needs at least as many entries as there
					// are ids.
					String activationMessage = (String) activationMessages2.get(count);
					
					String sequence = this.activateInstance(activationMessage);
					sequenceNumbers.add(sequence);
					// The signature is generated from the same message after activateInstance has
					// already replaced the secret key.
					String signature = this.activateSignature(activationMessage);
					signatures.add(signature);
					holder.setInstanceStatus(this.obneza, "1");
					
					// The password-protected flag is copied from the instance properties into the
					// holder.
					boolean passwordProtected = this.obneza.getProperties().isPasswordProtected();
					holder.setPasswordProtected(this.obneza, passwordProtected);

					count += 1;
				}
			} finally {
				((ObnezaInstanceGroup)this.obneza).setCurrentType(name);
			}
		} else {
			// With password-handled protection this picks the options entry for the first account
			// id. Otherwise it keeps the current selection, which setOptions may have set to the
			// first map value.
			this.selectDefaultValue();

			// Only the first message is used in this branch; any further entries are ignored.
			String activationMessage = (String) activationMessages2.get(0);
			
			String sequence = this.activateInstance(activationMessage);
			sequenceNumbers.add(sequence);
			String signature = this.activateSignature(activationMessage);
			signatures.add(signature);
			holder.setInstanceStatus(this.obneza, "1");
			
			boolean passwordProtected = this.obneza.getProperties().isPasswordProtected();
			holder.setPasswordProtected(this.obneza, passwordProtected);
		}
	}

	/**
	 * Returns an empty string when no device codes have been fetched or after reset.
	 */
	public String getFirstDeviceCode() {
		if(this.deviceCodes == null || this.deviceCodes.isEmpty())
			return "";
			
		return (String) this.getDeviceCodes().get(0);
	}
	
}
