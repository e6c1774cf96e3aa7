/*
 * Immutable attestation settings, built only through the nested Builder. Endpoint, user agent and
 * locale start from defaults that are decoded from integer tables when the Builder class is first
 * initialized. The setters validate a value before storing it, and build copies the current field
 * values into a new config.
 */
package auth.attestation;

import biometric.BiometricChecks;

public class AttestationConfig {
	private final String endpoint;
	private final String apiKey;
	private final String region;
	private final String userAgent;
	private final String locale;

	private AttestationConfig(Builder builder) {
		this.endpoint = builder.endpoint;
		this.apiKey = builder.apiKey;
		this.region = builder.region;
		this.userAgent = builder.userAgent;
		this.locale = builder.locale;
	}

	/**
	 * Each table entry goes through a fixed subtract, XOR and subtract step, is masked to 8 bits
	 * and is appended as a char. The loop bound must stay equal to the table length.
	 */
	private static String decodeSeedOne() {
		StringBuilder sb = new StringBuilder();
		int[] arr = {222, 82, 85, 73, 66, 75, 85, 70, 68, 62,
				85, 70, 80, 75,  1, 67, 62, 70, 77, 66,
				69, 11};
		for (int i = 0; i < 22; i++) {
			int ch = (arr[i] - 154) ^ 0xA2;
			ch = (ch - 165) & 0xFF;
			sb.append((char) ch);
		}
		return sb.toString();
	}

	/**
	 * Each entry is XORed, offset, XORed again and masked to 8 bits. The table length and the loop
	 * bound of 6 must match.
	 */
	private static String decodeSeedTwo() {
		StringBuilder sb = new StringBuilder();
		int[] arr = {152, 118, 125, 120, 114, 123};
		for (int i = 0; i < 6; i++) {
			int ch = (((arr[i] ^ 0xF1) + 46) ^ 0xD4) & 0xFF;
			sb.append((char) ch);
		}
		return sb.toString();
	}

	/**
	 * This transform also subtracts the entry's index, so reordering, inserting or removing
	 * entries changes every char after that point. The bound of 53 equals the table length.
	 */
	private static String decodeSeedThree() {
		StringBuilder sb = new StringBuilder();
		int[] arr = {111, 82, 88, 91, 72, 85, 13, 24, 66, 67,
				80, 20, 186,  67, 188, 190,  15, 72, 68, 190,
				68, 69, 183, 184, 181, 189, 183, 176,  3, 175,
				190,191, 177, 176, 184, 170, 123, 166, 170, 120,
				182, 161, 161, 172, 174, 164, 157, 167, 172, 173,
				153, 167,  93};
		for (int i = 0; i < 53; i++) {
			int ch = ((arr[i] ^ 0x3F) + 256 - i) & 0xFF;
			sb.append((char) ch);
		}
		return sb.toString();
	}

	public String getLocale() {return locale;}

	public String getRegion() {return region;}

	public String getUserAgent() {return userAgent;}

	public String getApiKey() {return apiKey;}

	public String getEndpoint() {return endpoint;}

	public static final class Builder {
		/**
		 * These statics are initialized in textual order when Builder is first used, before any
		 * builder's field defaults are read.
		 */
		private static final String DEFAULT_ENDPOINT = decodeSeedThree();

		private static final String DEFAULT_USER_AGENT = decodeSeedTwo();

		private static final String DEFAULT_LOCALE = decodeSeedOne();

		private String endpoint = DEFAULT_ENDPOINT;
		private String apiKey;
		private String region;
		private String userAgent = DEFAULT_USER_AGENT;
		private String locale = DEFAULT_LOCALE;

		/**
		 * Delegates to BiometricChecks.requireNonEmpty with error code -5210. A setter assigns
		 * only after this returns, so a rejected value leaves the earlier value in place.
		 */
		private void validate(String value) throws AttestationException {
			BiometricChecks.requireNonEmpty(value, -5210);
		}

		/**
		 * Each call creates a new config from the current fields, so changes made to the builder
		 * afterwards don't affect configs already built.
		 */
		public AttestationConfig build() {
			return new AttestationConfig(this);
		}

		public Builder setUserAgent(String userAgent) throws AttestationException {
			validate(userAgent);
			this.userAgent =  userAgent;
			return this;
		}

		public Builder setEndpoint(String endpoint) throws AttestationException {
			validate(endpoint);
			this.endpoint =  endpoint;
			return this;
		}
	}
}
