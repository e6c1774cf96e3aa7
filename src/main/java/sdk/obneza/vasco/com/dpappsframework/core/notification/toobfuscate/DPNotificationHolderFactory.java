package sdk.obneza.vasco.com.dpappsframework.core.notification.toobfuscate;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.XStrings;
import sdk.obneza.vasco.com.dpappsframework.core.notification.configuration.DPNotificationHolderConf;
import sdk.obneza.vasco.com.dpappsframework.core.notification.configuration.DPNotificationHolderIASConf;
import sdk.obneza.vasco.com.dpappsframework.core.notification.configuration.DPNotificationHolderLegacyConf;
import sdk.obneza.vasco.com.dpappsframework.core.utils.TextUtils;

/**
 * The factory for instances of {@link DPNotificationHolderAbstract}.<br />
 * <br />
 * The factory will validate the provided configuration object. A missing
 * required value leads to a {@link NullPointerException}, a non-positive
 * iteration count to an {@link IllegalArgumentException}.<br />
 *
 */
public class DPNotificationHolderFactory {

    /**
     * Computes the MAC of the configuration's key with its salt and stores
     * it in the configuration.
     *
     * @param conf
     */
    private static void applyJoinedValue(final DPNotificationHolderConf conf) {
        // When reached through create, the key and salt have already passed the null checks.
        String s = TextUtils.computeMac(conf.getKey(),conf.getSalt());
        conf.setMac(s);
    }

    /**
     * Ensures all required parameters are not <code>null</code> and
     * that the iteration count is positive.
     *
     * @param conf
     */
    private static void validateConf(final DPNotificationHolderConf conf) {
        // Each check throws NullPointerException on the first null value. This happens before any
        // defaults are written into the configuration.
        requireNonNull(conf.getName());
        requireNonNull(conf.getKey());
        requireNonNull(conf.getSalt());
        requireNonNull(conf.getName());

        // Zero and negative iteration counts are rejected.
        if (conf.getIterationCount() <= 0) {
            throw new IllegalArgumentException(
                    XStrings.lookupString3131());
        }
    }

    /**
     * Checks that the string is not null.
     *
     * @param str
     */
    private static void requireNonNull(String str) {
        // Calling any method on a null reference throws NullPointerException. The returned class
        // is ignored.
        str.getClass();
    }

    /**
     * Creates a default file name in case one hasn't been provided.
     *
     * @param base
     * @return the default file name
     */
    private static String formatDefaultName(final String base) {
        // The configuration name is the only format argument, so the same name always yields the
        // same file name.
        return String.format(XStrings.lookupString3126(),
                base);
    }

    /**
     * Creates a new instance of {@link DPNotificationHolderIAS} with
     * the provided configuration, after filling in default values.<br />
     *
     * @param cfg
     * @return an instance of {@link DPNotificationHolderIAS}
     * @throws DPAPPSFrameworkException
     */
    protected static DPNotificationHolderIAS createIAS(
            DPNotificationHolderIASConf cfg) throws DPAPPSFrameworkException {

        // The file name and MAC must be in the configuration before construction, because the
        // superclass constructor loads storage using the file name.
        prepareConf(cfg);

        return new DPNotificationHolderIAS(cfg);
    }

    /**
     * Creates a new instance of {@link DPNotificationHolderLegacy} with
     * the provided configuration, after filling in default values.<br />
     *
     * @param cfg
     * @return an instance of {@link DPNotificationHolderLegacy}
     * @throws DPAPPSFrameworkException
     */
    protected static DPNotificationHolderLegacy createLegacy(
            DPNotificationHolderLegacyConf cfg) throws DPAPPSFrameworkException {

        prepareConf(cfg);

        return new DPNotificationHolderLegacy(cfg);
    }

    /**
     * Creates an implementation of {@link DPNotificationHolderAbstract} depending
     * on the instance type of <code>cfg</code>.<br />
     * <br />
     * If the instance passed is an instance of {@link DPNotificationHolderLegacyConf}
     * then the method returns an instance of {@link DPNotificationHolderLegacy}.<br />
     * <br />
     * If the instance passed is an instance of {@link DPNotificationHolderIASConf}
     * then the method returns an instance of {@link DPNotificationHolderIAS}.<br />
     * <br />
     * Otherwise <code>null</code> is returned.
     *
     * @param cfg is an instance of either {@link DPNotificationHolderLegacyConf} or
     * 	{@link DPNotificationHolderIASConf}.
     * @return an instance of {@link DPNotificationHolderAbstract}
     * @throws IllegalArgumentException if the iteration count is not positive
     * @throws DPAPPSFrameworkException
     */
    public static DPNotificationHolderAbstract create(
            DPNotificationHolderConf cfg) throws DPAPPSFrameworkException {
        // Validation runs before the type dispatch, so even an unrecognised configuration type is
        // checked before null is returned.
        validateConf(cfg);

        if (cfg instanceof DPNotificationHolderLegacyConf) {
            return createLegacy((DPNotificationHolderLegacyConf) cfg);
        } else if(cfg instanceof DPNotificationHolderIASConf){
            return createIAS((DPNotificationHolderIASConf) cfg);
        }

        // Callers must handle null for configuration types other than the two above.
        return null;
    }

    /**
     * Gives default values to elements that would otherwise break further
     * processing.
     *
     * @param base
     */
    private static void prepareConf(final DPNotificationHolderConf base) {

        // Provide a file name if none exist
        fillDefaultFileName(base);

        // Also compute the MAC
        applyJoinedValue(base);
    }

    /**
     * Provides a default value for the file name used during the state
     * deserialization from storage.
     *
     * @param base the base configuration object
     */
    private static void fillDefaultFileName(
            DPNotificationHolderConf base) {
        // A file name that is already set is kept. Two holders with the same name and no file name
        // resolve to the same file.
        if (TextUtils.isEmpty(base.getFileName())) {
            String s = formatDefaultName(base.getName());
            base.setFileName(s);
        }
    }

}
