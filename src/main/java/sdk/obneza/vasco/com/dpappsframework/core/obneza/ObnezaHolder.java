package sdk.obneza.vasco.com.dpappsframework.core.obneza;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.DPApplicationContext;
import sdk.obneza.vasco.com.dpappsframework.core.XStrings;
import sdk.obneza.vasco.com.dpappsframework.core.storage.Storage;
import sdk.obneza.vasco.com.dpappsframework.core.utils.DPExtraId;

/**
 * The Class ObnezaHolder.
 */
public class ObnezaHolder {

	/**
	 * The Class InstanceEntry.
	 */
	private class InstanceEntry {
		public String groupCriterion;
		public String groupID;
		public String instanceID;
		public String instanceStatus;
		public boolean passwordProtected;

		/**
		 * Instantiates a new instance entry.
		 * 
		 * @param instanceID
		 *            the instance id
		 * @param instanceStatus
		 *            the instance status
		 * @param passwordProtected
		 *            the password protected
		 */
		public InstanceEntry(String instanceID, String instanceStatus,
				boolean passwordProtected) {
			this.instanceID = instanceID;
			this.instanceStatus = instanceStatus;
			this.passwordProtected = passwordProtected;
			// An id without the mark keeps groupID and groupCriterion null. Such entries are
			// grouped under the null key when loaded.
			String mark = XStrings.lookupString2951();
			if (instanceID.contains(mark)) {
				// split takes its argument as a regular expression, and only the first two pieces
				// are kept.
				String[] split = instanceID.split(mark);
				this.groupID = split[0];
				this.groupCriterion = split[1];
			}
		}

		/**
		 * Instantiates a new instance entry.
		 * 
		 * @param instanceID
		 *            the group id
		 * @param groupCriterion
		 *            the group criterion
		 * @param instanceStatus
		 *            the instance status
		 * @param passwordProtected
		 *            the password protected
		 */
		public InstanceEntry(String instanceID, String groupCriterion,
				String instanceStatus, boolean passwordProtected) {
			// This builds the composite id as group id, mark, then criterion. It is the form the
			// other constructor splits when the holder is loaded, so save and load round-trip.
			this.instanceID = instanceID + XStrings.lookupString2951()
					+ groupCriterion;
			this.groupCriterion = groupCriterion;
			// The first argument becomes the group id here, despite its parameter name.
			this.groupID = instanceID;
			this.instanceStatus = instanceStatus;
			this.passwordProtected = passwordProtected;
		}

	}

	
	
	
	/** The Constant JSON_HOLDER_NAME. */
	private static final String JSON_HOLDER_NAME = XStrings.lookupString2956();
	
	/** The Constant JSON_STORAGES. */
	private static final String JSON_STORAGES = XStrings.lookupString2991();
	
	/** The Constant JSON_SALT. */
	private static final String JSON_SALT = XStrings.lookupString2981();
	
	/** The Constant JSON_ITERATION_COUNT. */
	private static final String JSON_ITERATION_COUNT = XStrings.lookupString2971();
	
	/** The Constant JSON_INSTANCES. */
	private static final String JSON_INSTANCES = XStrings.lookupString2966();
	
	/** The Constant JSON_STATUS. */
	private static final String JSON_STATUS = XStrings.lookupString2986();
	
	/** The Constant JSON_ID. */
	private static final String JSON_ID = XStrings.lookupString2961();
	

	/** The Constant JSON_PASSWORD_PROTECTED. */
	private static final String JSON_PASSWORD_PROTECTED = XStrings
			.lookupString2976();

	/** The TAG. */
	private String TAG = ObnezaHolder.class.getName();

	/** The current obneza version. */
	private int currentObnezaVersion = 1;

	/** The obneza holder key. */
	private final String obnezaHolderKey = XStrings.lookupString3200();
	
	/** The file name. */
	private static String fileName;
	
	/** The iteration count. */
	private int iterationCount;
	
	/** The salt. */
	private String salt;

	/** The storage holder. */
	private Storage storageHolder;

	/** The write enabled. */
	private boolean writeEnabled;
	
	/** The obneza ids. */
	List obnezaIds;
	
	/** The groups. */
	HashMap groups;

	/** The holder name. */
	String holderName;

	/** The instances. */
	HashMap instances;
	
	/** The iteration counts. */
	HashMap iterationCounts;

	/** The salts. */
	HashMap salts;
	
	/** The stores. */
	HashMap stores;

	/**
	 * Instantiates a new obneza holder.
	 * 
	 * @param iterationCount
	 *            the iteration count
	 * @param salt
	 *            the salt
	 * @param filename
	 *            the filename
	 * @throws DPAPPSFrameworkException
	 *             the dPAPPS framework exception
	 */
	public ObnezaHolder(int iterationCount, String salt, String filename)
			throws DPAPPSFrameworkException {
		this.iterationCount = iterationCount;
		this.salt = salt;
		// fileName is static, so constructing another holder changes the file every holder uses on
		// its next initStorage or reload.
		fileName = filename;

		// This opens the storage and loads any saved holder content. Nothing is written at
		// construction.
		init(false);
	}

	/**
	 * Instantiates a new obneza holder.
	 */
	private ObnezaHolder() {
	}

	/**
	 * Instance to json.
	 * 
	 * @param instanceEntry
	 *            the instance entry
	 * @return the jSON object
	 * @throws JSONException
	 *             the jSON exception
	 */
	private JSONObject instanceToJson(InstanceEntry instanceEntry)
			throws JSONException {
		JSONObject value2 = new JSONObject();
		value2.put(JSON_ID, instanceEntry.instanceID);
		value2.put(JSON_STATUS, instanceEntry.instanceStatus);
		value2.put(JSON_PASSWORD_PROTECTED, instanceEntry.passwordProtected);
		return value2;
	}

	/**
	 * Append instances.
	 * 
	 * @param instanceEntries
	 *            the instance entries
	 * @param array
	 *            the array
	 * @return the jSON array
	 * @throws JSONException
	 *             the jSON exception
	 */
	private JSONArray appendInstances(ArrayList instanceEntries, JSONArray array)
			throws JSONException {
		if (array == null) {
			array = new JSONArray();
		}
		Iterator iterator = instanceEntries.iterator();
		while (iterator.hasNext()) {
			InstanceEntry entry = (InstanceEntry) iterator.next();
			array.put(instanceToJson(entry));
		}
		return array;
	}

	/**
	 * Groups to json.
	 * 
	 * @param obnezaId
	 *            the obneza id
	 * @return the jSON array
	 * @throws JSONException
	 *             the jSON exception
	 */
	private JSONArray groupsToJson(String obnezaId) throws JSONException {
		JSONArray array = new JSONArray();
		HashMap groups2 = (HashMap) instances.get(obnezaId);
		if (groups2 != null) {
			Set keySet = groups2.keySet();
			Iterator iterator = keySet.iterator();
			while (iterator.hasNext()) {
				String it = (String) iterator.next();

				// The same array is passed back in, so all groups of a storage are flattened into
				// one list. Grouping is rebuilt from the composite ids on load.
				array = this.appendInstances((ArrayList) groups2.get(it), array);

			}
		}
		return array;
	}

	/**
	 * Storages to json.
	 * 
	 * @return the jSON array
	 * @throws JSONException
	 *             the jSON exception
	 */
	private JSONArray storagesToJson() throws JSONException {
		JSONArray array = new JSONArray();

		// Storages are written in the order their ids were added to obnezaIds.
		Iterator iterator = this.obnezaIds.iterator();
		while (iterator.hasNext()) {
			String obnezaId = (String) iterator.next();
			JSONObject store = new JSONObject();
			store.put(JSON_ID, obnezaId);
			store.put(JSON_SALT, this.salts.get(obnezaId));
			store.put(JSON_ITERATION_COUNT, this.iterationCounts
					.get(obnezaId));
			store.put(JSON_INSTANCES, groupsToJson(obnezaId));
			array.put(store);

		}

		return array;

	}

	/**
	 * Save.
	 * 
	 * @throws DPAPPSFrameworkException
	 *             the dPAPPS framework exception
	 */
	private void save() throws DPAPPSFrameworkException {
		// When writing is disabled, save does nothing. In-memory changes stay but are not
		// persisted.
		if (isWriteEnabled()) {
			try {
				String toJson = toJson();
				this.storageHolder.putString(this.obnezaHolderKey, toJson);
			} catch (JSONException e) {
				// Serialization failures are reported as -14400.
				throw new DPAPPSFrameworkException(-14400, e);
			}
		}

	}

	/**
	 * Check instance exists.
	 * 
	 * @param storageId
	 *            the storage id
	 * @param searched
	 *            the searched
	 * @throws DPAPPSFrameworkException
	 *             the dPAPPS framework exception
	 */
	private void checkInstanceExists(String storageId, InstanceEntry searched)
			throws DPAPPSFrameworkException {
		ArrayList groupInstances = this.findGroupInstances(storageId, searched);
		if (groupInstances != null) {
			Iterator iterator = groupInstances.iterator();
			while (iterator.hasNext()) {
				InstanceEntry instance = (InstanceEntry) iterator.next();
				// Ids are compared ignoring case, here and in the absence and lookup checks, so
				// ids differing only in case count as the same instance.
				if (instance.instanceID.equalsIgnoreCase(searched.instanceID)) {
					return;
				}
			}
		}
		// This is reached when the storage is unknown, the group has no entries, or no id matches.
		throw new DPAPPSFrameworkException(-14403);

	}

	/**
	 * Check obneza exists.
	 * 
	 * @param obneza
	 *            the obneza
	 * @throws DPAPPSFrameworkException
	 *             the dPAPPS framework exception
	 */
	private void checkObnezaExists(Obneza obneza)
			throws DPAPPSFrameworkException {
		String storageId = obneza.getStorageId();
		obneza.getGroupId();
		String instanceId = obneza.getInstanceId();
		String criterion = obneza.getInstanceCriterion();
		// The existence key is built from the instance id and criterion plus separator, with no status.
		this.checkInstanceExists(storageId, new InstanceEntry(instanceId,
				criterion + StringTable.lookup(3207), null, false));

	}

	/**
	 * Check instance absent.
	 * 
	 * @param storageId
	 *            the storage id
	 * @param searched
	 *            the searched
	 * @throws DPAPPSFrameworkException
	 *             the dPAPPS framework exception
	 */
	private void checkInstanceAbsent(String storageId, InstanceEntry searched)
			throws DPAPPSFrameworkException {
		ArrayList groupInstances = this.findGroupInstances(storageId, searched);
		if (groupInstances != null) {
			Iterator iterator = groupInstances.iterator();
			while (iterator.hasNext()) {
				InstanceEntry instance = (InstanceEntry) iterator.next();
				if(instance.instanceID.equalsIgnoreCase(searched.instanceID)){
					// A case-insensitive duplicate inside the same group is rejected with -14402.
					throw new DPAPPSFrameworkException(-14402);
				}
			}
		}
	}

	/**
	 * Check storage exists.
	 * 
	 * @param storageId
	 *            the storage id
	 * @throws DPAPPSFrameworkException
	 *             the dPAPPS framework exception
	 */
	private void checkStorageExists(String storageId)
			throws DPAPPSFrameworkException {
		if (!this.obnezaIds.contains(storageId)) {
			throw new DPAPPSFrameworkException(-14401);
		}

	}

	/**
	 * Load from json.
	 * 
	 * @param fromJson
	 *            the from json
	 * @throws JSONException
	 *             the jSON exception
	 */
	private void loadFromJson(JSONObject fromJson) throws JSONException {
		// A missing name or storages key throws JSONException, which load turns into -14405.
		this.holderName = fromJson.getString(JSON_HOLDER_NAME);
		JSONArray storages = fromJson.getJSONArray(JSON_STORAGES);
		this.loadStorages(storages);

	}

	/**
	 * Load.
	 * 
	 * @throws DPAPPSFrameworkException
	 *             the dPAPPS framework exception
	 */
	private void load() throws DPAPPSFrameworkException {
		try {
			// A missing storage or missing saved value leaves the holder empty without error.
			if (this.storageHolder != null
					&& this.storageHolder.hasValue(this.obnezaHolderKey)) {
				String aString = this.storageHolder
						.getString(this.obnezaHolderKey);
				loadFromJson(new JSONObject(aString));
			}
		} catch (JSONException e) {
			throw new DPAPPSFrameworkException(-14405, e);
		}

	}

	/**
	 * Load instances.
	 * 
	 * @param storageId
	 *            the storage id
	 * @param storage
	 *            the storage
	 * @throws JSONException
	 *             the jSON exception
	 */
	private void loadInstances(String storageId, JSONArray storage)
			throws JSONException {
		ArrayList instanceEntries = new ArrayList();
		for (int i = 0; i < storage.length(); i++) {
			JSONObject value = storage.getJSONObject(i);
			String instanceId = value.getString(JSON_ID);
			String instancStatus = value.getString(JSON_STATUS);
			boolean passwordProtected = value.getBoolean(JSON_PASSWORD_PROTECTED);
			instanceEntries.add(new InstanceEntry(instanceId, instancStatus,
					passwordProtected));

		}
		// The group map is reused if present, so a storage id appearing twice in the JSON merges
		// its instances into one map. The id is still added twice to obnezaIds.
		if (!this.instances.containsKey(storageId)) {
			this.instances.put(storageId, new HashMap());
		}
		HashMap groups = (HashMap) this.instances.get(storageId);
		Iterator iterator = instanceEntries.iterator();
		while (iterator.hasNext()) {
			InstanceEntry entry = (InstanceEntry) iterator.next();
			// Entries are bucketed by the group id parsed from their composite id, possibly null.
			if (!groups.containsKey(entry.groupID)) {
				groups.put(entry.groupID, new ArrayList());
			}
			ArrayList arrayList = (ArrayList) groups.get(entry.groupID);
			arrayList.add(entry);

		}

	}

	/**
	 * Load storages.
	 * 
	 * @param storageList
	 *            the storage list
	 * @throws JSONException
	 *             the jSON exception
	 */
	private void loadStorages(JSONArray storageList) throws JSONException {
		for (int i = 0; i < storageList.length(); i++) {
			JSONObject currentStorage = storageList.getJSONObject(i);
			String id = currentStorage.getString(JSON_ID);
			this.obnezaIds.add(id);
			String salt1 = currentStorage.getString(JSON_SALT);
			this.salts.put(id, salt1);
			this.iterationCounts.put(id, currentStorage
					.getInt(JSON_ITERATION_COUNT));
			this.loadInstances(id, currentStorage.getJSONArray(JSON_INSTANCES));

		}
	}

	/**
	 * Find group instances.
	 * 
	 * @param storageId
	 *            the storage id
	 * @param searchInstance
	 *            the search instance
	 * @return the arraylist
	 */
	private ArrayList findGroupInstances(String storageId,
			InstanceEntry searchInstance) {
		ArrayList groupInstances = null;
		if (this.instances.containsKey(storageId)) {
			// Null means the storage or the group is unknown. Callers treat null as not found.
			groupInstances = (ArrayList) ((HashMap) this.instances
					.get(storageId)).get(searchInstance.groupID);
		}
		return groupInstances;
	}

	/**
	 * Find instance.
	 * 
	 * @param storageId
	 *            the storage id
	 * @param groupId
	 *            the group id
	 * @param criterion
	 *            the criterion
	 * @return the instance entry
	 * @throws DPAPPSFrameworkException
	 *             the dPAPPS framework exception
	 */
	private InstanceEntry findInstance(String storageId, String groupId,
			String criterion) throws DPAPPSFrameworkException {
		this.checkStorageExists(storageId);
		InstanceEntry instanceEntry = null;
		InstanceEntry searchedInstance = new InstanceEntry(groupId, criterion
				+ StringTable.lookup(3207), null, false);
		// This throws when there is no match, and the loop below uses the same comparison, so this
		// method never returns null.
		this.checkInstanceExists(storageId, searchedInstance);
		ArrayList groupInstances = this.findGroupInstances(storageId, searchedInstance);
		if (groupInstances != null) {
			Iterator iterator = groupInstances.iterator();
			while (iterator.hasNext()) {
				InstanceEntry instance = (InstanceEntry) iterator.next();
				if (instance.instanceID.equalsIgnoreCase(searchedInstance.instanceID)) {
					instanceEntry = instance;
					break;
				}
			}
		}
		return instanceEntry;

	}

	/**
	 * Find instance of.
	 * 
	 * @param obneza
	 *            the obneza
	 * @return the instance entry
	 * @throws DPAPPSFrameworkException
	 *             the dPAPPS framework exception
	 */
	private InstanceEntry findInstanceOf(Obneza obneza)
			throws DPAPPSFrameworkException {
		String storageId = obneza.getStorageId();
		String groupId = obneza.getGroupId();
		String criterion = obneza.getInstanceCriterion();
		InstanceEntry instance = findInstance(storageId, groupId, criterion);
		return instance;
	}

	/**
	 * Initializes the storage and loads the holder content.
	 * 
	 * @param reset
	 *            the reset
	 * @throws DPAPPSFrameworkException
	 *             the dPAPPS framework exception
	 */
	private void init(boolean reset) throws DPAPPSFrameworkException {
		this.initStorage(reset);
		try {
			this.load();
		} catch (DPAPPSFrameworkException e) {
			// Any failure while loading surfaces to callers as -14405.
			if (e.getErrorCode() == -14405) {
				throw e;
			}
			throw new DPAPPSFrameworkException(-14405, e);
		}

	}

	/**
	 * Gets the store.
	 * 
	 * @param storageId
	 *            the storage id
	 * @return the store
	 * @throws DPAPPSFrameworkException
	 *             the dPAPPS framework exception
	 */
	private ObnezaStore getStore(String storageId)
			throws DPAPPSFrameworkException {
		// A ObnezaStore is created on first use from the registered salt and iteration count,
		// then cached per storage id.
		if (this.obnezaIds.contains(storageId)) {
			if (!this.stores.containsKey(storageId)) {
				String salt = (String) this.salts.get(storageId);
				int iterCount = ((Integer) this.iterationCounts.get(storageId))
						.intValue();
				ObnezaStore store = new ObnezaStore(iterCount, salt,
						storageId);
				this.stores.put(storageId, store);
				return store;
			}
			if (this.stores.containsKey(storageId)) {
				return (ObnezaStore) this.stores.get(storageId);
			}
		}
		// Unknown storage ids are rejected with -14401.
		throw new DPAPPSFrameworkException(-14401);
	}

	/**
	 * To json.
	 * 
	 * @return the string
	 * @throws JSONException
	 *             the jSON exception
	 */
	private String toJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put(JSON_HOLDER_NAME, this.holderName);
		JSONArray jsonArray = storagesToJson();
		jsonObject.put(JSON_STORAGES, jsonArray);
		return jsonObject.toString();
	}

	/**
	 * Sets the current obneza version.
	 * 
	 * @param version
	 *            the new current obneza version
	 */
	public void setCurrentObnezaVersion(int version) {
		this.currentObnezaVersion = version;
	}

	/**
	 * Sets the write enabled.
	 * 
	 * @param writeEnabled
	 *            the new write enabled
	 */
	public void setWriteEnabled(boolean writeEnabled) {
		this.writeEnabled = writeEnabled;
	}

	/**
	 * Store obneza.
	 * 
	 * @param obneza
	 *            the obneza
	 * @throws DPAPPSFrameworkException
	 *             the dPAPPS framework exception
	 */
	public void storeObneza(Obneza obneza)
			throws DPAPPSFrameworkException {
		// A null obneza is ignored. The existence check runs first, so an unregistered instance
		// is never written to its store.
		if (obneza != null) {
			this.checkObnezaExists(obneza);
			ObnezaStore store = this.getStore(obneza.getStorageId());
			store.saveInstance(obneza, this.isWriteEnabled());
			// The store entry is written before the holder index, which is then saved if writing
			// is enabled.
			this.save();
		}
	}

	/**
	 * Sets the password protected.
	 * 
	 * @param obneza
	 *            the obneza
	 * @param protectedFlag
	 *            the protected flag
	 * @throws DPAPPSFrameworkException
	 *             the dPAPPS framework exception
	 */
	public void setPasswordProtected(Obneza obneza, boolean protectedFlag)
			throws DPAPPSFrameworkException {
		if (obneza != null) {
			InstanceEntry instance = findInstanceOf(obneza);
			if (instance != null) {
				// This changes the shared entry inside the instances map, and save persists it.
				instance.passwordProtected = protectedFlag;
				this.save();
			}
		}
	}

	/**
	 * Sets the instance status.
	 * 
	 * @param obneza
	 *            the obneza
	 * @param status
	 *            the status
	 * @throws DPAPPSFrameworkException
	 *             the dPAPPS framework exception
	 */
	public void setInstanceStatus(Obneza obneza, String status)
			throws DPAPPSFrameworkException {
		if (obneza != null) {
			InstanceEntry instance = findInstanceOf(obneza);
			if (instance != null) {
				instance.instanceStatus = status;
				this.save();
			}
		}
	}

	public Obneza createInstance(String storageId,
			String groupId, String groupCriterion) throws DPAPPSFrameworkException{
		// The type defaults to DPExtraId.PROTECTION_TYPE_UNKNOWN.
		return createInstanceWithType(storageId, groupId, groupCriterion, DPExtraId.PROTECTION_TYPE_UNKNOWN);
	}
	
	/**
	 * Creates the instance.
	 * 
	 * @param storageId
	 *            the storage id
	 * @param instanceId
	 *            the instance id
	 * @param instanceCriterion
	 *            the instance criterion
	 * @return the obneza
	 * @throws DPAPPSFrameworkException
	 *             the dPAPPS framework exception
	 */
	public Obneza createInstanceWithType(String storageId,
			String instanceId, String instanceCriterion, final String type)
			throws DPAPPSFrameworkException {

		this.checkStorageExists(storageId);
		ObnezaStore store = this.getStore(storageId);
		String separator = StringTable.lookup(3207);
		Obneza.InstanceStatus status = Obneza.InstanceStatus.UNKNOWN;
		// The entry key uses the criterion as group id and type plus separator as criterion.
		// Status is stored as the enum name plus separator.
		InstanceEntry newEntry = new InstanceEntry(instanceCriterion, type + separator,
				status + separator, false);
		// Duplicates are rejected before any map is changed, so a failed call leaves the holder
		// untouched.
		this.checkInstanceAbsent(storageId, newEntry);
		// This is never null for a known storage, because registerStorage and loadInstances always
		// put a map.
		HashMap groupMap = (HashMap) this.instances.get(storageId);
		ArrayList entries = (ArrayList) groupMap.get(newEntry.groupID);
		if (entries == null) {
			entries = new ArrayList();
			groupMap.put(newEntry.groupID, entries);
		}
		HashMap storageGroups = (HashMap) this.groups.get(storageId);
		if (storageGroups == null) {
			storageGroups = new HashMap();
			this.groups.put(storageId, storageGroups);
		}
		ObnezaInstanceGroup group = (ObnezaInstanceGroup) storageGroups
				.get(newEntry.groupID);
		if (group == null && !entries.isEmpty()) {
			group = (ObnezaInstanceGroup) store.loadGroup(newEntry.groupID);
		}
		if (group == null) {
			group = new ObnezaInstanceGroup();
			// The unified flag is read from the password holder only when a group is first
			// created. Groups that already exist keep theirs.
			boolean isInstanceUnified = DPApplicationContext.getInstance().getPasswordHolder().isEnabled();
			group.setInstanceUnified(isInstanceUnified);
		}
		Obneza newInstance = new ObnezaInstance(storageId,
				instanceCriterion, type, instanceId, this.currentObnezaVersion);
		
		// the instance come in an unactivated state
		newInstance.setStatus(status);
		newInstance.setInstanceId(instanceCriterion);
		group.addInstance(newInstance);
		// The group is saved before the maps are updated, so a failing save leaves them unchanged.
		// The holder index is not saved here; the new entry reaches storage with the next save.
		store.saveInstance(group, this.isWriteEnabled());
		storageGroups.put(newEntry.groupID, group);
		entries.add(newEntry);

		// Returns the group that now holds the new instance, not the instance itself.
		return group;

	}

	/**
	 * Register storage.
	 * 
	 * @param storageId
	 *            the storage id
	 * @param salt
	 *            the salt
	 * @param iterCount
	 *            the iter count
	 * @throws DPAPPSFrameworkException
	 *             the dPAPPS framework exception
	 */
	public void registerStorage(String storageId, String salt, int iterCount)
			throws DPAPPSFrameworkException {
		// Registering the same storage again is accepted only with the same salt, compared
		// ignoring case with null matching only null, and the same iteration count. Anything else
		// throws -14404.
		if (!this.obnezaIds.contains(storageId)) {
			this.obnezaIds.add(storageId);
			this.salts.put(storageId, salt);
			this.iterationCounts.put(storageId, iterCount);
			this.instances.put(storageId, new HashMap());

		} else {
			String exSalt = (String) this.salts.get(storageId);
			if ((salt != null && !salt.equalsIgnoreCase(exSalt))
					|| salt == null && exSalt != null) {
				throw new DPAPPSFrameworkException(-14404);
			}
			int exItCount = ((Integer) this.iterationCounts.get(storageId))
					.intValue();
			if (exItCount != iterCount) {
				throw new DPAPPSFrameworkException(-14404);
			}
		}
		// This creates and caches the store eagerly. The holder index is not saved by
		// registration.
		getStore(storageId);
	}

	/**
	 * Removes the instance.
	 * 
	 * @param storageId
	 *            the storage id
	 * @param groupId
	 *            the group id
	 * @param groupCriterion
	 *            the group criterion
	 * @throws DPAPPSFrameworkException
	 *             the dPAPPS framework exception
	 */
	public void removeInstance(String storageId, String groupId,
			String groupCriterion) throws DPAPPSFrameworkException {
		// This throws if the storage or instance is unknown, before anything is deleted.
		Obneza instanceGroup = getInstanceGroup(storageId, groupId,
				groupCriterion);
		ObnezaStore store = this.getStore(storageId);
		// Only the group id of this entry is used as the key, so the whole group is removed, not
		// one instance.
		InstanceEntry toCheck = new InstanceEntry(groupId, groupCriterion
				+ StringTable.lookup(3207), null, false);
		String groupKey = toCheck.groupID;
		HashMap storageGroup = (HashMap) this.groups.get(storageId);
		// Deletion from the store happens before the maps are updated, so a failing delete leaves
		// them intact.
		store.deleteInstance(instanceGroup);
		if (storageGroup != null && storageGroup.containsKey(groupKey)) {
			storageGroup.remove(groupKey);
		}
		if (this.instances.containsKey(storageId)) {
			HashMap hashMap = (HashMap) this.instances.get(storageId);
			hashMap.remove(groupKey);
		}
		this.save();

	}

	/**
	 * Removes the obneza.
	 * 
	 * @param obneza
	 *            the obneza
	 * @throws DPAPPSFrameworkException
	 *             the dPAPPS framework exception
	 */
	public void removeObneza(Obneza obneza)
			throws DPAPPSFrameworkException {
		String storageId = obneza.getStorageId();
		String groupCriterion = obneza.getInstanceCriterion();
		String groupId = obneza.getGroupId();
		this.removeInstance(storageId, groupId, groupCriterion);
	}

	/**
	 * Find obneza.
	 * 
	 * @param storageId
	 *            the storage id
	 * @param groupId
	 *            the group id
	 * @return the obneza
	 * @throws DPAPPSFrameworkException
	 *             the dPAPPS framework exception
	 */
	public Obneza findObneza(String storageId, String groupId)
			throws DPAPPSFrameworkException {
		Obneza instance = null;
		DPApplicationContext context = DPApplicationContext.getInstance();
		instance = getInstanceGroup(storageId, groupId,
				context.getUserProtectionType());
		return instance;

	}

	/**
	 * Gets the instance group.
	 * 
	 * @param storageId
	 *            the storage id
	 * @param groupId
	 *            the group id
	 * @param groupCriterion
	 *            the group criterion
	 * @return the instance group
	 * @throws DPAPPSFrameworkException
	 *             the dPAPPS framework exception
	 */
	public Obneza getInstanceGroup(String storageId, String groupId,
			String groupCriterion) throws DPAPPSFrameworkException {
		this.checkStorageExists(storageId);
		ObnezaStore store = this.getStore(storageId);
		InstanceEntry searchedInstance = new InstanceEntry(groupId,
				groupCriterion + StringTable.lookup(3207), null, false);
		this.checkInstanceExists(storageId, searchedInstance);
		
		String groupKey = searchedInstance.groupID;
		HashMap storageGroups = (HashMap) this.groups.get(storageId);
		if (storageGroups == null) {
			storageGroups = new HashMap();
			this.groups.put(storageId, storageGroups);
		}
		ObnezaInstanceGroup existingGroup = (ObnezaInstanceGroup) storageGroups
				.get(groupKey);
		if (existingGroup == null) {
			// A group is loaded from the store on first access and cached for later calls.
			existingGroup = (ObnezaInstanceGroup) store.loadGroup(groupKey);
			storageGroups.put(groupKey, existingGroup);
		}
		// The cached group is shared, so the current type is whatever the most recent caller set.
		existingGroup.setCurrentType(groupCriterion);
		return existingGroup;
	}

	/**
	 * Lists the all the groups presents in a storage.
	 * 
	 * @param storageId
	 *            the storage id
	 * @return the groups
	 */
	public List listGroupIds(String storageId) {
		ArrayList groups2 = new ArrayList();
		try {
			this.checkStorageExists(storageId);
		} catch (DPAPPSFrameworkException e) {
			// An unknown storage yields an empty list rather than an exception. The list is a
			// fresh copy of the group keys and can include null.
			return groups2;
		}
		HashMap groupMap = (HashMap) this.instances.get(storageId);
		Set keySet = groupMap.entrySet();
		Iterator iterator = keySet.iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			String key = (String) entry.getKey();
			groups2.add(key);
		}
		return groups2;
	}

	/**
	 * Checks if is write enabled.
	 * 
	 * @return true, if is write enabled
	 */
	public boolean isWriteEnabled() {
		return this.writeEnabled;
	}

	/**
	 * Reload.
	 * 
	 * @throws DPAPPSFrameworkException
	 *             the dPAPPS framework exception
	 */
	public void reload() throws DPAPPSFrameworkException {
		// This reopens storage and replaces every map before loading, so unsaved changes and
		// cached stores and groups are discarded.
		this.init(false);
	}

	/**
	 * Reset obneza version.
	 */
	public void resetObnezaVersion() {
		// Restores the initial version of 1, which createInstanceWithType passes to each new
		// instance.
		this.currentObnezaVersion = 1;
	}

	/**
	 * Inits the storage.
	 * 
	 * @param isReset
	 *            the is reset
	 * @throws DPAPPSFrameworkException
	 *             the dPAPPS framework exception
	 */
	public void initStorage(boolean isReset) throws DPAPPSFrameworkException {
		try {
			this.storageHolder = new Storage(this.iterationCount, this.salt,
					fileName);
		} catch (DPAPPSFrameworkException e) {
			// -24402 from Storage passes through unchanged. Any other storage error becomes
			// -14405.
			if (e.getErrorCode() == -24402) {
				throw e;
			}
			throw new DPAPPSFrameworkException(-14405, e);
		}
		// All in-memory state is reset and writing is re-enabled, so a previous
		// setWriteEnabled(false) is lost.
		this.holderName = StringTable.lookup(3210);
		this.writeEnabled = true;
		this.obnezaIds = new ArrayList();
		this.salts = new HashMap();
		this.iterationCounts = new HashMap();
		this.instances = new HashMap();
		this.stores = new HashMap();
		this.groups = new HashMap();
		// On reset, the empty holder is always written over the stored value, since writing was
		// just enabled.
		if (isReset) {
			this.save();
		}
	}
}
