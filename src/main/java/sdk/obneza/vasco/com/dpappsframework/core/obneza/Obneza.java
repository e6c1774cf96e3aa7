/*
 * Wraps a credential instance whose secret key and key data are passed to ObnezaFacade for
 * activation, OTP generation and secure-channel responses. The activation and OTP paths read
 * getSecretKey and getKeyData, call the facade, write the returned data back with setKeyData, and
 * then have the context's ObnezaHolder persist the instance. Subclasses supply identity and
 * storage through the abstract accessors. OTP passwords come from the context's PasswordHolder,
 * keyed by storage id, group id and an extra id. Results come back as ObnezaGenerationResponse
 * objects, and ObnezaProp gives a snapshot of the profile.
 */
package sdk.obneza.vasco.com.dpappsframework.core.obneza;

import app.obneza.ObnezaFacade;

import app.sdk.model.ChallengeContext;

import app.sdk.exceptions.DetailedException;
import app.sdk.exceptions.DualNamedPayloadException;
import app.sdk.exceptions.MessageException;
import app.sdk.exceptions.PayloadException;
import app.sdk.exceptions.ResponseException;

import org.json.JSONObject;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.DPApplicationContext;
import sdk.obneza.vasco.com.dpappsframework.core.password.PasswordHolder;

/**
 * <p>
 * This class represents a Obneza.
 * </p>
 */
public abstract class Obneza {

	public static final int CRYPTO_APPLICATION_INDEX_APP_1 = 0;

	public static final int CRYPTO_APPLICATION_INDEX_APP_2 = 0;

	public static final int CRYPTO_APPLICATION_INDEX_APP_3 = 0;
	public static final int CRYPTO_APPLICATION_INDEX_APP_4 = 0;
	public static final int CRYPTO_APPLICATION_INDEX_APP_5 = 0;
	public static final int CRYPTO_APPLICATION_INDEX_APP_6 = 0;
	public static final int CRYPTO_APPLICATION_INDEX_APP_7 = 0;
	public static final int CRYPTO_APPLICATION_INDEX_APP_8 = 0;

	public static final byte STATUS_ACTIVATED = 0;
	/**
	 * This value indicate that OTP generation has return an invalid OTP
	 */
	public static final byte STATUS_GENERATE_INVALID_OTP = 0;

	/**
	 * this value indicate that obneza is locked
	 */
	public static final byte STATUS_LOCKED = 0;

	/**
	 * this value indicate that obneza is not activated.
	 */
	public static final byte STATUS_NOT_ACTIVATED = 0;

	/**
	 * This value indicate that Obneza is in post-activated state
	 */
	public static final byte STATUS_POST_ACTIVATED = 0;

	/**
	 * This value indicate that Obneza is in pre-activated state
	 */
	public static final byte STATUS_PRE_ACTIVATED = 0;
	/**
	 * This value indicate that action has executed with success
	 */
	public static final byte SUCCESS = 0;

	// string table setup for this class
	static {
		StringTable.register(Obneza.class, 19);
	}

	/**
	 * ObnezaHolder concatenates the constant name, not numVal, into persisted status strings.
	 * Renaming a constant therefore changes stored data.
	 */
	public static enum InstanceStatus {
		/**
		 * numVal runs from 0 for UNKNOWN to 3 for POSTACTIVATED and is exposed only through
		 * getNumVal.
		 */
		UNKNOWN((byte) 0), PREACTIVATED((byte) 1), ACTIVATED((byte)2), POSTACTIVATED((byte)3);		
		private byte numVal;			
		InstanceStatus(byte b){
			this.numVal = b;
		}

		public byte getNumVal(){
			return this.numVal;
		}
	}

	/**
	 * Each type carries a fixed byte from 0 for UNKNOWN to 3 for STD, returned by getNumVal.
	 */
	public static enum InstanceType {
		UNKNOWN((byte) 0), 
		MDA((byte) 1), 
		MDA_SECURE_CHANNEL((byte) 2),
		STD((byte) 3);
		
		private byte numVal;
		
		InstanceType(byte b){
			this.numVal = b;
		}
		
		public byte getNumVal(){
			return this.numVal;
		}
	}

	
	/**
	 * Prints the stack trace to standard error; subclasses may override it to route errors
	 * elsewhere.
	 */
	protected void printError(DPAPPSFrameworkException e) {
		e.printStackTrace(System.err);
	}

	private String resolvePassword(DPApplicationContext context) {
		PasswordHolder holder = context.getPasswordHolder();
		// In strict mode the password is tied to this instance's criterion; otherwise the holder's
		// default extra id is used whatever the criterion.
		String extraID = context.isStrictFlag() ? this.getInstanceCriterion() : holder
				.getDefaultExtraId();
		String password = holder.getValueForExtraId(this.getStorageId(),
				this.getGroupId(), extraID);
		return password;
	}

	public abstract JSONObject toJson() throws DPAPPSFrameworkException;

	public abstract String toJsonString() throws DPAPPSFrameworkException;

	/**
	 * @return the generation response object
	 * @throws DPAPPSFrameworkException 
	 */
	public ObnezaGenerationResponse generate(String cryptoApplication,
			String password) throws DPAPPSFrameworkException {
		// Adds no state handling of its own; the subclass hook does all the work.
		return generateInternal(cryptoApplication, password);
	}

	protected abstract ObnezaGenerationResponse generateInternal(
			String cryptoApplication, String password) throws DPAPPSFrameworkException;

	/**
	 * @return the obneza activation response object
	 * @throws DPAPPSFrameworkException
	 */
	public ObnezaGenerationResponse activate(String code, String password) throws DPAPPSFrameworkException {
		DPApplicationContext applicationContext = DPApplicationContext.getInstance();
		ObnezaHolder holder = applicationContext.getObnezaHolder();
		byte[] keySecret = this.getSecretKey();
		byte[] obnezaData = this.getKeyData();
		// Read before setKeyData, because getProperties reloads the profile from the current key
		// data and would otherwise see the post-activation state.
		boolean oldPin = this.getProperties().isPasswordProtected();
		PayloadException response = ObnezaFacade.startSessionWithText(keySecret, obnezaData, code, password, this.getInstanceKey());
		this.setKeyData(response.getData());
		// The flag only moves towards protected. If it was false and the code is 0, it becomes
		// true. If it was true and the code is nonzero, it stays true.
		holder.setPasswordProtected(this, oldPin || response.getCode() == 0);
		// The holder first checks that this instance is registered and throws otherwise, after the
		// in-memory key data has already been replaced.
		holder.storeObneza(this);
		return new ObnezaGenerationResponse(response);

	}

	public String generateResponse(ChallengeContext message)
			throws DPAPPSFrameworkException {
		String responseMessage = null;
		byte[] keySecret = this.getSecretKey();
		byte[] obnezaData = this.getKeyData();
		MessageException response = ObnezaFacade.createChannel(keySecret,
				obnezaData, message, this.getInstanceKey());
		// Any nonzero code yields null, and unlike the OTP paths the key data is neither updated
		// nor stored.
		if (response.getCode() == 0) {
			responseMessage = response.getMessage();
		}
		return responseMessage;
	}

	protected ObnezaGenerationResponse generateOtpInternal(
			int factorLength, String factor, boolean userMode) throws DPAPPSFrameworkException {
		DPApplicationContext applicationContext = DPApplicationContext.getInstance();
		ObnezaHolder holder = applicationContext.getObnezaHolder();
		byte[] keySecret = this.getSecretKey();
		byte[] obnezaData = this.getKeyData();
		// The password is resolved through strict-mode or default extra-id rules before the facade
		// call; timeElapsed is the context's time offset.
		String pin = resolvePassword(applicationContext);
		long timeElapsed = applicationContext.getTimeOffset();
		DualNamedPayloadException response;
		// User mode adds the context's alternate protection level as an extra facade argument.
		if (userMode) {
			byte mode = applicationContext.getAlternateProtectionLevel();
			response = ObnezaFacade.generateOtpWithMode(keySecret, obnezaData, factor, pin, timeElapsed, factorLength, this.getInstanceKey(), mode);
		} else {
			response = ObnezaFacade.generateOtp(keySecret, obnezaData, factor, pin, timeElapsed, factorLength, this.getInstanceKey());
		}
		// The returned data is stored whatever the result code, so a failed generation still
		// persists the facade's new key data.
		this.setKeyData(response.getData());
		holder.storeObneza(this);
		return new Obneza.ObnezaGenerationResponse(response);
	}

	/**
	 * The public entry always passes userMode false; the subclass implementation decides how to
	 * route it.
	 */
	public ObnezaGenerationResponse generateOtp(int factorLength, String factor) throws DPAPPSFrameworkException {
		return generateOtpImpl(factorLength, factor, false);
	}

	protected abstract ObnezaGenerationResponse generateOtpImpl(
			int factorLength, String factor, boolean userMode) throws DPAPPSFrameworkException;

	protected abstract ObnezaGenerationResponse generateSecureOtpImpl(
			int factorLength, String factor, boolean userMode) throws DPAPPSFrameworkException;

	

	
	protected ObnezaGenerationResponse generateSecureChannelOtp(
			int factorLength, String factor, boolean userMode) throws DPAPPSFrameworkException {
		DetailedException response;
		DualNamedPayloadException response2;
		ObnezaGenerationResponse generationResponse = null;
		DPApplicationContext applicationContext = DPApplicationContext.getInstance();
		ObnezaHolder holder = applicationContext.getObnezaHolder();
		byte[] keySecret = this.getSecretKey();
		byte[] obnezaData = this.getKeyData();
		String pin = resolvePassword(applicationContext);
		long timeElapsed = applicationContext.getTimeOffset();
		// The factor is parsed as a secure-channel message first, and only a parsed challenge is
		// passed to the response generator.
		response = ObnezaFacade.parseMessage(factor);
		if (response.getCode() == 0) {
			ChallengeContext challenge = response.getDetail();
			if (userMode) {
				byte mode = applicationContext.getAlternateProtectionLevel();
				response2 = ObnezaFacade.generateResponseWithMode(keySecret,
						obnezaData, challenge, pin, timeElapsed,
						factorLength, this.getInstanceKey(), mode);
			}
			else{
				response2 = ObnezaFacade.generateResponse(keySecret,
						obnezaData, challenge, pin, timeElapsed,
						factorLength, this.getInstanceKey());
			}
			this.setKeyData(response2.getData());
			holder.storeObneza(this);
			generationResponse = new Obneza.ObnezaGenerationResponse(response2);
		} else {
			// On a parse failure the response carries the parse code, cause and detail, with otp
			// null and counter and sequence 0. The key data is untouched and nothing is stored.
			generationResponse = new ObnezaGenerationResponse(response);
		}
		return generationResponse;
	}

	public ObnezaGenerationResponse generateSecureChannelOtpDefault(
			int factorLength, String factor) throws DPAPPSFrameworkException {
		// Like generateOtp, this fixes userMode to false and defers to the subclass hook.
		return generateSecureOtpImpl(factorLength, factor, false);
	}

	/**
	 * The profile is reloaded from the secret key and current key data on every call. A
	 * ObnezaProp is a snapshot and does not follow later changes.
	 */
	public ObnezaProp getProperties() {
		ResponseException dprop = ObnezaFacade.loadProfile(this
				.getSecretKey(), this.getKeyData());
		ObnezaProp properties = new ObnezaProp(dprop, this.getStatus());
		return properties;
	}

	/**
	 * Get obneza data
	 */
	public abstract byte[] getKeyData();

	public abstract String getInstanceKey() throws DPAPPSFrameworkException;

	public abstract String getInstanceId();

	public abstract String getGroupId();
	
	public abstract Obneza.InstanceStatus getStatus();

	public abstract String getInstanceCriterion();

	public abstract byte[] getSecretKey();

	public abstract String getStorageId();

	public abstract void setKeyData(byte[] keyData);

		
	public abstract void setInstanceId(String obnezaId);

	public abstract void setStatus(Obneza.InstanceStatus status);

	public abstract void setGroupId(String groupId);

	public abstract void setSecretKey(byte[] secretKey);

	/**
	 * Maps the generic profile accessors onto Obneza properties, for example digits from
	 * getIndex and time step from getLength. The status is captured when the object is built.
	 */
	public class ObnezaProp {
		ResponseException properties;
		InstanceStatus status;

		public ObnezaProp(ResponseException properties,InstanceStatus status) {
			this.properties = properties;
			this.status = status;
		}

		public int getDigits() {
			return this.properties.getIndex();
		}

		public int getTimeStep() {
			return this.properties.getLength();
		}

		public byte getType() {
			return this.properties.getLevel();
		}

		public String getVersion() {
			return this.properties.getLabel();
		}
		
		public InstanceStatus getStatus() {
			return this.status;
		}

		public boolean isPasswordProtected() {
			return this.properties.isReady();
		}

		public int getPinMinLength() {
			return this.properties.getExtraI();
		}

		public int getPinMaxLength() {
			return this.properties.getExtraJ();
		}

		public String getSerialNumber() {
			// A missing header gives null here and in getActivationId rather than an exception.
			return this.properties.getHeader() != null ? this.properties.getHeader().getName() : null;
		}

		public int getSequenceNumber() {
			return this.properties.getOffset();
		}

		public String getActivationId() {
			return this.properties.getHeader() != null ? this.properties.getHeader().getLabel() : null;
		}

	}

	/**
	 * Each constructor copies only what its source type provides, so fields it does not fill keep
	 * the Java defaults, null or 0.
	 */
	public class ObnezaGenerationResponse {
		protected int resultCode;

		protected String otp;
		protected String challenge;

		protected int counter;
		protected int sequence;
		protected Throwable error;
		/**
		 * Filled only by the DetailedException constructor, which is the parse-failure path of
		 * generateSecureChannelOtp.
		 */
		private ChallengeContext secureChannelMessage;

		public ObnezaGenerationResponse(
				final DualNamedPayloadException response) {
			this.resultCode = response.getCode();
			this.counter = response.getFlags();
			this.sequence = response.getOffset();
			this.otp = response.getFirst();
			this.challenge = response.getSecond();
			this.error = response.getCause();
		}

		/**
		 * Used for activation results, whose source has no first or second value, so otp and
		 * challenge stay null.
		 */
		public ObnezaGenerationResponse(final PayloadException response) {
			this.resultCode = response.getCode();
			this.counter = response.getFlags();
			this.sequence = response.getOffset();
			this.error = response.getCause();
		}

		public ObnezaGenerationResponse(final DetailedException response) {
			this.resultCode = response.getCode();
			this.error = response.getCause();
			this.secureChannelMessage = response.getDetail();
		}

		public String getOtp() {
			return this.otp;
		}

		public int getResultCode() {
			return this.resultCode;
		}
	}

}
