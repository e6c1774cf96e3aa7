/*
 * Holds password constraint names, read from the string table, as constants in a nested class, an
 * empty map for constraint settings, and an inner exception that reports one failed constraint by
 * formatting its name into a looked-up message.
 */
package sdk.obneza.vasco.com.dpappsframework.core.password;

import java.util.HashMap;

import sdk.obneza.vasco.com.dpappsframework.core.XStrings;

public class PasswordConstraintsChecker {

	protected HashMap constraints = new HashMap();

	public static class PasswordConstraints{
		public static final String PASSWORD_MIN_LENGTH = XStrings.lookupString2983();
		public static final String PASSWORD_MAX_LENGTH = XStrings.lookupString2978();
		public static final String PASSWORD_NUMERIC_ONLY = XStrings.lookupString2988();
		public static final String PASSWORD_ALPHA_ONLY = XStrings.lookupString2968();
		public static final String PASSWORD_ALPHANUMERIC = XStrings.lookupString2963();
		public static final String PASSWORD_CHECK_WEAKNESS = XStrings.lookupString2973();
	}
	
	/**
	 * Non-static inner class, so creating it needs an enclosing PasswordConstraintsChecker
	 * instance.
	 */
	public class PasswordConstraintNotMetException extends Exception{
		private String failedConstraint;

		public PasswordConstraintNotMetException() {
		}

		public PasswordConstraintNotMetException(String failedConstraint) {
			this.failedConstraint = failedConstraint;
		}

		@Override
		public String getMessage() {
			// With the no-argument constructor, failedConstraint stays null, and that null is what
			// gets passed to the format.
			return String.format(XStrings.lookupString2958(), failedConstraint);
		}
	}
	
}
