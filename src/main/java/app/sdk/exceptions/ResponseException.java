/*
 * Holds a response's scalar bytes and flags, a payload, an array of ResponseHeader entries and one
 * separate header, next to the inherited code. Neither constructor touches these fields, so each
 * starts at its Java default of 0, false or null until a setter runs. Every setter stores its
 * argument as given, with no checks or conversion.
 */
package app.sdk.exceptions;

/**
 * The code in CodedException is final, so setCode below writes the separate code2 field. Only
 * index, length, ready, level, label, extraI, extraJ, offset and header can be read back; the
 * other fields have setters only.
 */
public class ResponseException extends CodedException {
	/**
	 * Mutable per-entry header record whose setters store values unchecked; only name and label
	 * have getters. setIv, setMac and setSalt keep the caller's array reference, so later changes
	 * to that array are seen by this object.
	 */
	public static class ResponseHeader {
		private byte code;
		private byte version;
		private boolean encrypted;
		private boolean compressed;
		private boolean signed;
		/**
		 * The fields offset, timestamp, length, code, label and active here are separate from the
		 * ResponseException fields of the same names; setting one never changes the other.
		 */
		private int offset;
		private long timestamp;
		private long expiry;
		private int length;
		private byte flags;
		private byte[] iv;
		private byte[] mac;
		private byte[] salt;
		private boolean valid;
		private boolean last;
		private String name;
		private String label;
		private int count;
		private boolean active;

		public void setCode(byte code) {
			this.code = code;
		}

		public void setVersion(byte version) {
			this.version = version;
		}

		public void setEncrypted(boolean encrypted) {
			this.encrypted = encrypted;
		}

		public void setCompressed(boolean compressed) {
			this.compressed = compressed;
		}

		public void setSigned(boolean signed) {
			this.signed = signed;
		}

		public void setOffset(int offset) {
			this.offset = offset;
		}

		public void setTimestamp(long timestamp) {
			this.timestamp = timestamp;
		}

		public void setExpiry(long expiry) {
			this.expiry = expiry;
		}

		public void setLength(int length) {
			this.length = length;
		}

		public void setFlags(byte flags) {
			this.flags = flags;
		}

		public void setIv(byte[] iv) {
			this.iv = iv;
		}

		public void setMac(byte[] mac) {
			this.mac = mac;
		}

		public void setSalt(byte[] salt) {
			this.salt = salt;
		}

		public void setValid(boolean valid) {
			this.valid = valid;
		}

		public void setLast(boolean last) {
			this.last = last;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getLabel() {
			return label;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public void setActive(boolean active) {
			this.active = active;
		}
	}

	private byte marker;
	private boolean finalFlag;
	private int index;
	/**
	 * length and lengthLow are independent: setLengthLow writes only the byte field, and getLength
	 * keeps returning the int last given to setLength, or 0.
	 */
	private int length;
	private byte lengthLow;
	private boolean reserved;
	private boolean visible;
	private boolean ready;
	private boolean enabled;
	private boolean terminated;
	private boolean optional;
	private boolean locked;
	private boolean pending;
	private boolean dirty;
	private boolean sealed;
	private boolean flagF;
	private boolean flagG;
	private byte modeC;
	private byte modeD;
	private byte extraI;
	private byte extraJ;
	private byte status;
	private byte retries;
	private byte type;
	private byte kind;
	/**
	 * After constructing with code 5 and calling setCode((byte) 9), the inherited getCode still
	 * returns 5; the 9 lives only here and has no getter.
	 */
	private byte code2;
	/**
	 * Byte fields hold -128 to 127, so a caller passing (byte) 200 to setLevel reads -56 back from
	 * getLevel.
	 */
	private byte level;
	private byte rank;
	private byte group;
	private byte slot;
	private long timestamp;
	private int offset;
	/**
	 * Stored by reference with no q_2.j wrapping, unlike the PayloadException family, and never
	 * read back.
	 */
	private byte[] payload;
	/**
	 * entries and header are independent: setHeader does not add anything to entries, and only
	 * header has a getter.
	 */
	private ResponseHeader[] entries;
	private ResponseHeader header;
	private String label;
	private boolean active;

	/**
	 * Leaves every field declared here at its default; the setters fill them afterwards.
	 */
	public ResponseException(int code) {
		super(code);
	}

	/**
	 * The cause goes to CodedException and is read back with getCause.
	 */
	public ResponseException(int code, Throwable cause) {
		super(code, cause);
	}

	public void setFinalFlag(boolean finalValue) {
		finalFlag = finalValue;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int value) {
		index = value;
	}

	public int getLength() {
		return length;
	}

	/**
	 * Plain int store with no range check; negative values are kept as given.
	 */
	public void setLength(int value) {
		length = value;
	}

	public void setLengthLow(byte value) {
		lengthLow = value;
	}

	public void setReserved(boolean value) {
		reserved = value;
	}

	public void setVisible(boolean value) {
		visible = value;
	}

	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean value) {
		ready = value;
	}

	public void setEnabled(boolean value) {
		enabled = value;
	}

	public void setTerminated(boolean value) {
		terminated = value;
	}

	public void setOptional(boolean value) {
		optional = value;
	}

	public void setLocked(boolean value) {
		locked = value;
	}

	public void setPending(boolean value) {
		pending = value;
	}

	public void setDirty(boolean value) {
		dirty = value;
	}

	public void setSealed(boolean value) {
		sealed = value;
	}

	public void setFlagF(boolean flagFValue) {
		flagF = flagFValue;
	}

	public void setFlagG(boolean flagGValue) {
		flagG = flagGValue;
	}

	public void setModeC(byte value) {
		modeC = value;
	}

	public void setModeD(byte value) {
		modeD = value;
	}

	public void setExtraI(byte value) {
		extraI = value;
	}

	public byte getExtraI() {
		return extraI;
	}

	public void setExtraJ(byte value) {
		extraJ = value;
	}

	public byte getExtraJ() {
		return extraJ;
	}

	public void setRetries(byte value) {
		retries = value;
	}

	public void setStatus(byte value) {
		status = value;
	}

	public void setKind(byte value) {
		kind = value;
	}

	public void setType(byte value) {
		type = value;
	}

	public void setCode(byte value) {
		code2 = value;
	}

	public void setLevel(byte value) {
		level = value;
	}

	public byte getLevel() {
		return level;
	}

	public void setRank(byte value) {
		rank = value;
	}

	public void setGroup(byte value) {
		group = value;
	}

	public void setSlot(byte value) {
		slot = value;
	}

	public void setTimestamp(long value) {
		timestamp = value;
	}

	public void setOffset(int value) {
		offset = value;
	}

	public int getOffset() {
		return offset;
	}

	public void setPayload(byte[] value) {
		payload = value;
	}

	public void setEntries(ResponseHeader[] value) {
		entries = value;
	}

	/**
	 * Keeps the given object, so later setter calls on that ResponseHeader show through getHeader.
	 */
	public void setHeader(ResponseHeader value) {
		header = value;
	}

	public ResponseHeader getHeader() {
		return header;
	}

	/**
	 * Returns this object's own label, not the header's; the header's label is read with
	 * getHeader().getLabel() once a header is set.
	 */
	public String getLabel() {
		return label;
	}

	public void setLabel(String value) {
		label = value;
	}

	public void setActive(boolean value) {
		active = value;
	}

	public void setMarker(byte value) {
		marker = value;
	}
}
