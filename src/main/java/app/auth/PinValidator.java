/*
 * Checks PINs in two separate ways. verify matches a value against the device PinRecord and
 * returns 0 on a match or the failure count. Once that count reaches 3, it wipes the record, flag,
 * SDK, obneza storage, notifications and configuration, then throws LockoutException. checkFormat
 * tests a value against length limits read from the first obneza of the STORAGE_ID group. It
 * returns a string resource id for the first problem found, or -1.
 */
package app.auth;

import java.util.List;

import security.PinService;

import android.content.Context;


import app.errors.LockoutException;

import app.obneza.ObnezaFacade;
import app.notify.NotificationHelper;
import config.ConfigLoader;
import device.DeviceInfoProvider;
import device.PinRecord;
import app.flags.FlagProvider;
import obneza.ObnezaManager;
import app.sdk.SdkInitializer;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.DPApplicationContext;
import sdk.obneza.vasco.com.dpappsframework.core.obneza.Obneza;
import sdk.obneza.vasco.com.dpappsframework.core.obneza.ObnezaHolder;
import com.aldano.photoTan.R;

public class PinValidator implements PinService {
	private Obneza.ObnezaProp loadPinProps() throws DPAPPSFrameworkException {
		final ObnezaHolder obnezaHolder = DPApplicationContext.getInstance().getObnezaHolder();
		final String groupPinId = ObnezaManager.STORAGE_ID;
		List<String> liste = obnezaHolder.listGroupIds(groupPinId);
		// Uses only the first obneza of the group. An empty list makes next() throw
		// NoSuchElementException.
		return obnezaHolder.findObneza(groupPinId, liste.iterator().next()).getProperties();
	}

	/**
	 * Both bounds are inclusive: with limits 4 and 8, lengths 4 through 8 pass, while 3 and 9
	 * fail.
	 */
	private boolean isLengthValid(final String pin, final Obneza.ObnezaProp pinProperties) {
		return pin.length() >= pinProperties.getPinMinLength() && pin.length() <= pinProperties.getPinMaxLength();
	}

	/**
	 * Returns ObnezaFacade.isBlank(pin) unchanged; checkFormat treats true as a character error.
	 */
	private boolean isAllowedChars(final String pin) {
		return ObnezaFacade.isBlank(pin);
	}

	@Override
	public int verify(final String value) throws DPAPPSFrameworkException {
		final PinRecord pinFailureRecord = DeviceInfoProvider.get();
		if (pinFailureRecord.matches(value)) {
			pinFailureRecord.resetFailures();

			return 0;
		} else {
			pinFailureRecord.addFailure();
			final int count = pinFailureRecord.getFailureCount();
			// addFailure runs before this check, so starting from a count of 0 the first two
			// misses return 1 and 2, and the third falls through to the wipe below.
			if (count < 3) {
				return count;
			}

			// clear record
			pinFailureRecord.clear();

			FlagProvider.getInstance().setEnabled(false);

			SdkInitializer.getInstance().reset();

			final DPApplicationContext context = DPApplicationContext.getInstance();
			context.getObnezaHolder().initStorage(true);
			ObnezaManager.getInstance().reset();

			final Context androidContext = context.getContext();
			new NotificationHelper(androidContext).clearNotifications();
			new ConfigLoader(androidContext).clear();

			// Thrown only after every wipe step completes; an exception from an earlier step
			// propagates instead and leaves the later steps undone.
			throw new LockoutException();
		}
	}

	@Override
	public int checkFormat(final String value) throws DPAPPSFrameworkException {
		final Obneza.ObnezaProp pinProperty = loadPinProps();

		// Length is checked first, so a value that is both too long and has bad characters reports
		// only the length error.
		if (!isLengthValid(value, pinProperty)) {
			return R.string.error_pin_length;
		}

		if (isAllowedChars(value)) {
			return R.string.error_pin_characters;
		}

		return -1;
	}
}
