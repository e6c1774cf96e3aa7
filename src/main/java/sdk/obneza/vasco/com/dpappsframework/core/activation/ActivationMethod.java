package sdk.obneza.vasco.com.dpappsframework.core.activation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.DPApplicationContext;
import sdk.obneza.vasco.com.dpappsframework.core.XStrings;
import sdk.obneza.vasco.com.dpappsframework.core.obneza.Obneza;
import sdk.obneza.vasco.com.dpappsframework.core.obneza.ObnezaHolder;
import sdk.obneza.vasco.com.dpappsframework.core.obneza.ObnezaInstanceGroup;
import sdk.obneza.vasco.com.dpappsframework.core.utils.TextUtils;

/**
 * Classe base abstrata dos métodos de ativação de ObneZa.
 * Gere a inicialização do ObneZa, as opções de ativação e a
 * finalização (gravação ou cancelamento) do processo.
 */
public abstract class ActivationMethod {

	/**
	 * A flag que verifica se deve ser utilizado uma camada de protecção no obneza
	 */
	private boolean obnezaHandlesProtectionType;
	
	/**
	 * A flag que verifica se deve ser utilizado uma camada de protecção na password
	 */
	private boolean passwordHandlesProtectionType;
	
	/**
	 * Flag que verifica se a inicialização foi terminada.
	 */
	private boolean initialized = false;
	
	/**
	 * A flag que verifica se o store do dispositivo obneza foi terminado.
	 */
	private boolean finalized = false;
	private boolean finalizedWithSuccess = false;
	
	/**
	 * O Ponteiro para o ObneZa a ser inicializado
	 */
	protected Obneza obneza;
	
	/**
	 * O código de ativação.
	 */
	protected String activationCode;
	protected String secret;

	/**
	 * A chave de ativação para o ObneZa em fase de inicialização.
	 */
	protected String activationKey;
	
	/**
	 * O identificador of Obneza de ativação.
	 */
	protected String activationId;
	
	protected String extraData;

	/**
	 * O identificador do dispositivo.
	 */
	protected String deviceId;
	
	protected String challenge;
	protected String selectedValue;
	
	/**
	 * As opções disponíveis para inicialização.
	 */
	protected Map options;
	
	/**
	 * O modo de activação do ObneZa.
	 */
	protected int activationMode;
	protected int instanceCount = 1;
	protected boolean hasInstances = false;
	protected boolean replaced = false;
	protected List accountIds = new ArrayList();

	/**
	 * Aplica TextUtils ao valor quando existe uma chave; caso contrário devolve o valor.
	 */
	private String chooseValue(String key, String otherwise) {
		if(key != null)
			return TextUtils.computeMac(key, otherwise);
		
		return otherwise;
	}
	
	/**
	 * Tentar cancelar o processo de stored do ObneZa.
	 * @return true se o cancelamento foi concluído, false em caso de erro
	 */
	public boolean tryCancel() {
		// Returns false only when finish throws, such as when the method was never initialized.
		try {
			finish(false);
			return true;
		} catch (DPAPPSFrameworkException e) {
			e.printStackTrace();
			return false;
		}
	}

	protected void checkInitialized() throws DPAPPSFrameworkException {
		if(!this.initialized)
			throw new DPAPPSFrameworkException(-15001);
	}
	
	/**
	 * The first call after initialization stores the ObneZa on success or reloads the holder to
	 * drop unsaved changes. Later calls skip the store and only reset. Throws -15001 if initialize
	 * never ran.
	 */
	protected void finish(boolean success) throws DPAPPSFrameworkException {
		checkInitialized();
		if(!this.finalized) {
			DPApplicationContext app = DPApplicationContext.getInstance();
			ObnezaHolder holder = app.getObnezaHolder();
			
			// Undoes the setWriteEnabled(false) done in initializeWith.
			holder.setWriteEnabled(true);
			if(success) {
				holder.storeObneza(this.obneza);
			} else {
				holder.reload();
			}
			this.finalized = true;
			this.finalizedWithSuccess = success;
		}
		// Runs on every call, so obneza is null afterwards even when nothing was stored.
		reset();
	}

	/**
	 * Recuperar o valor seleccionado.
	 * @return o valor seleccionado
	 */
	public String getSelectedValue() {
		return selectedValue;
	}

	/**
	 * Recuperar o estado de instancia de activação da Obneza.
	 * @return o estado de activação da Obneza.
	 */
	public Obneza.InstanceStatus getInstanceStatus() {
		// obneza is null before initialization and after reset.
		if(this.obneza != null) {
			return this.obneza.getProperties().getStatus();
		} else {
			return Obneza.InstanceStatus.UNKNOWN;
		}
	}

	/**
	 * Recuperar o mapa de opções de activação.
	 * @return o mapa de opções de activação
	 */
	protected Map getOptions() {
		return this.options;
	}

	/**
	 * Activação do modo de Obneza
	 * @return the activation mode
	 */
	public int getActivationMode() {
		return this.activationMode;
	}

	/**
	 * Recuperar o identificador o de activação do Obneza
	 * @return o identificador o de activação do Obneza
	 */
	public String getActivationId() {
		return this.activationId;
	}

	/**
	 * Always creates new instances (by is false).
	 */
	protected void initialize(String algorithmIdentifier, String parseAlgorithmIdentifier, String protectionLevelAlgorithmIdentifier,
			int protectionLevelAlgorithmKeyLength, String activationCode, String activationCodeAlgorithmIdentifier, String globalActivationCodeAlgorithmIdentifier) throws DPAPPSFrameworkException {
		this.initializeWith(false, algorithmIdentifier, parseAlgorithmIdentifier, protectionLevelAlgorithmIdentifier, protectionLevelAlgorithmKeyLength, activationCode,
				activationCodeAlgorithmIdentifier, globalActivationCodeAlgorithmIdentifier);
	}
	
	/**
	 * Runs once per object: initialized is private, set true only here and never cleared, so later
	 * calls do nothing, even after finish or reset. With by true an existing ObneZa is looked
	 * up; with false a new instance is created.
	 */
	protected void initializeWith(boolean by, String algorithmIdentifier, String parseAlgorithmIdentifier, String protectionLevelAlgorithmIdentifier,
			int protectionLevelAlgorithmKeyLength, String activationCode, String activationCodeAlgorithmIdentifier, String globalActivationCodeAlgorithmIdentifier) throws DPAPPSFrameworkException {
		
		if(!this.initialized) {
			// Obter o contexto actual da aplicação a partir da plataforma singleton.
			DPApplicationContext app = DPApplicationContext.getInstance();
			
			this.accountIds = app.getContextIds();
			
			this.obnezaHandlesProtectionType = app.isAllowedFlag();
			this.passwordHandlesProtectionType = app.isStrictFlag();

			// With a non-null protection level identifier the stored code is TextUtils.computeMac
			// of the parse identifier; otherwise the parse identifier is used as is.
			this.activationCode = this.chooseValue(protectionLevelAlgorithmIdentifier, parseAlgorithmIdentifier);
			String globalActivation = this.chooseValue(globalActivationCodeAlgorithmIdentifier, activationCodeAlgorithmIdentifier);

			// This secret is what the multi-device subclass passes to DeviceFingerprintGenerator.
			this.secret = globalActivation;
			
			this.replaced = false;
			this.hasInstances = false;
			
			ObnezaHolder holder = app.getObnezaHolder();
			// Writes stay disabled until finish turns them back on.
			holder.setWriteEnabled(false);
			holder.registerStorage(algorithmIdentifier, this.activationCode, protectionLevelAlgorithmKeyLength);
			
			// The version is set to instanceCount (1 by default) only while the ObneZa is
			// created or found, and is reset right after it is stored.
			holder.setCurrentObnezaVersion(this.instanceCount);
			if(this.obnezaHandlesProtectionType) {
				// Each pass replaces this.obneza, so only the result for the last account id is
				// kept. With no ids, obneza keeps its current value.
				for(Object id : this.accountIds) {
					if(by) {
						// activationCode here is the parameter, not the field set above.
						this.obneza = holder.getInstanceGroup(algorithmIdentifier, activationCode, (String)id);
					}
					else {
						this.obneza = holder.createInstanceWithType(algorithmIdentifier, globalActivation, activationCode, (String)id);
					}
				}
			} else {
				if(by) {
					this.obneza = holder.findObneza(algorithmIdentifier, activationCode);
				}
				else {
					this.obneza = holder.createInstance(algorithmIdentifier, globalActivation, activationCode);
				}
			}
			
			holder.storeObneza(this.obneza);
			holder.resetObnezaVersion();
			this.initialized = true;
			this.finalized = false;
			this.finalizedWithSuccess = false;
		}
	}

	protected boolean handlesProtectionInObneza() {
		return this.obnezaHandlesProtectionType;
	}

	protected boolean handlesProtectionInPassword() {
		return this.passwordHandlesProtectionType;
	}

	/**
	 * Reset dos dados de activação.
	 */
	public void reset() {
		this.obneza = null;
		this.obnezaHandlesProtectionType = false;
		this.passwordHandlesProtectionType = false;
		String defaultValue = XStrings.defaultValue();
		this.activationCode = this.secret = this.activationKey = defaultValue;
		this.activationId = this.extraData = this.deviceId = this.challenge = this.selectedValue = defaultValue;
		
		// Clearing empties the map the caller passed to setOptions.
		if(this.options != null && !this.options.isEmpty()) {
			this.options.clear();
		}
		
		this.options = null;

		this.hasInstances = false;
	}

	/**
	 * Ajustar o identificador de dispositivo.
	 * @param deviceId device identifier
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Ajustar o identificador de opção.
	 * @param selectedValue option identifier
	 */
	public void setSelectedValue(String selectedValue) {
		this.selectedValue = selectedValue;
	}

	/**
	 * Ajustar o mapa de opções; se a password não gerir o tipo de protecção,
	 * o primeiro valor do mapa fica seleccionado.
	 * @param options map of options
	 */
	public void setOptions(Map options) {
		this.options = options;
		
		// Takes the first value in the map's iteration order. A non-String value throws
		// ClassCastException.
		if(!handlesProtectionInPassword() && options != null && options.size() != 0) {
			setSelectedValue((String) options.values().toArray()[0]);
		}
	}
	
	protected void selectDefaultValue() {
		// When the password handles protection, this needs options set and at least one account
		// id. Otherwise the current value is kept.
		setSelectedValue(handlesProtectionInPassword() ? (String)this.getOptions().get(this.accountIds.get(0)) : this.getSelectedValue());
	}

	/**
	 * Ajustar o modo de activação do Obneza
	 * @param mode the activation mode
	 */
	public void setActivationMode(int mode) {
		this.activationMode = mode;
	}
	/**
	 * Ajustar modo de instâncias para o obneza.
	 * @param instances the instance flag
	 */
	protected void setHasInstances(boolean instances) {
		this.hasInstances = instances;
	}

	
	/**
	 * Ajustar o identificador do Obneza para uso durante o processo de activação
	 * @param activationId the activation identifier
	 */
	public void setActivationId(String activationId) {
		this.activationId = activationId;
	}

	/**
	 * Ajustar a chave de activação.
	 * @param activationKey the activation key
	 */
	public void setActivationKey(String activationKey) {
		this.activationKey = activationKey;
	}

	/**
	 * Marca as instâncias do ObneZa como pós-activadas e guarda o ObneZa.
	 * @return true
	 * @throws DPAPPSFrameworkException se o método não foi inicializado
	 */
	protected boolean postActivate() throws DPAPPSFrameworkException {
		checkInitialized();
		
		ObnezaHolder holder = DPApplicationContext.getInstance().getObnezaHolder();
		// Each account id is made current in turn and marked post-activated.
		if(obnezaHandlesProtectionType) {
			String name = obneza.getInstanceCriterion();
			try {
				for(String eachName:(String[])accountIds.toArray(new String[0])) {
					((ObnezaInstanceGroup)obneza).setCurrentType(eachName);
					obneza.setStatus(Obneza.InstanceStatus.POSTACTIVATED);
					holder.setInstanceStatus(obneza, "5");
				}
			} finally {
				// Runs even if the loop throws, restoring the instance criterion read before it.
				((ObnezaInstanceGroup)obneza).setCurrentType(name);
			}
		} else {
			obneza.setStatus(Obneza.InstanceStatus.POSTACTIVATED);
			holder.setInstanceStatus(obneza, "5");
		}
		holder.storeObneza(obneza);
		
		return true;
	}
	

}
