/*
 * Holds the settings and state for one app-to-app exchange. These are the URL scheme separators,
 * the autolaunch action and its parameter key, and the success, error and cancel callback URLs
 * with the keys that name them. It also keeps a secure message, an action name with extra
 * parameters, lists of supported actions, a white list and flags for the kind of exchange. The
 * nested constants class reads each string from an XStrings lookup once, when it is first
 * initialized. Each instance then copies those values into its own fields, so the values can
 * differ from one holder to the next.
 */
package sdk.obneza.vasco.com.dpappsframework.core.app2app;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sdk.obneza.vasco.com.dpappsframework.core.XStrings;

/**
 * <p>
 * Simple application to application holder.
 * </p>
 */
public class DPApp2AppHolder {

    private static final String TAG = DPApp2AppHolder.class.getName();

    /**
     * Private and abstract, so it is never instantiated and only groups constants; each constant
     * comes from an XStrings lookup rather than a literal.
     */
    private abstract static class App2AppConstants {

        public static final String SCHEME_SUFFIX = XStrings.lookupString3045();
        public static final String SCHEME_URL_SEPARATOR = XStrings.lookupString3058();
        public static final String SCHEME_URL_PARAMETERS_SEPARATOR = XStrings.lookupString3054();
        public static final String SCHEME_URL_PARAMETERS_KEY_VALUE_SEPARATOR = XStrings.lookupString3050();

        public static final String ACTION_TDS = XStrings.lookupString2995();
        public static final String ACTION_OFFLINE_ACTIVATION = XStrings.lookupString2985();
        public static final String ACTION_ONLINE_ACTIVATION = XStrings.lookupString2990();
        public static final String ACTION_APP2APP_SECURE_CHANNEL = XStrings.lookupString2980();

        public static final String AUTOLAUNCH_ACTION_APP2APP = XStrings.lookupString3020();

        public static final String APP2APP_ACTION_PARAMETER_KEY = XStrings.lookupString3010();

        public static final String IDENTIFIER = XStrings.lookupString3040();
        public static final String AUTHORIZATION_CODE = XStrings.lookupString3015();
        public static final String ACTIVATION_PASSWORD = XStrings.lookupString3005();
        public static final String SERIAL_NUMBER = XStrings.lookupString3066();
        public static final String ACTIVATION_CODE = XStrings.lookupString3000();
        public static final String ERC = XStrings.lookupString3035();
        public static final String USER_ID = XStrings.lookupString3070();
        public static final String CHALLENGE = XStrings.lookupString3025();
        public static final String DTF = XStrings.lookupString3030();
        public static final String X_SUCCESS = XStrings.lookupString3085();
        public static final String X_ERROR = XStrings.lookupString3080();
        public static final String X_CANCEL = XStrings.lookupString3075();
        public static final String SECURE_MESSAGE = XStrings.lookupString3062();
    }


    // scheme parameters
    private String schemeSuffix                             = App2AppConstants.SCHEME_SUFFIX;
    /**
     * The scheme fields start from the shared constants but are instance fields, so changing one
     * holder's value leaves the constants and other holders untouched.
     */
    private String schemeUrlSeparator                       = App2AppConstants.SCHEME_URL_SEPARATOR;
    private String schemeUrlParametersSeparator             = App2AppConstants.SCHEME_URL_PARAMETERS_SEPARATOR;
    private String schemeUrlParametersKeyValueSeparator     = App2AppConstants.SCHEME_URL_PARAMETERS_KEY_VALUE_SEPARATOR;


    // autolaunch
    private String autolaunchActionApp2app   = App2AppConstants.AUTOLAUNCH_ACTION_APP2APP;
    private String actionApp2appParameterKey = App2AppConstants.APP2APP_ACTION_PARAMETER_KEY;


    // callback URLs
    private String successURL;
    /**
     * The callback URLs have no default and stay null until they are assigned.
     */
    private String errorURL;
    private String cancelURL;


    // input keys
    private String successURLKey     = App2AppConstants.X_SUCCESS;
    /**
     * These keys name the callback and secure-message inputs and default to the X_ constants and
     * SECURE_MESSAGE.
     */
    private String errorURLKey       = App2AppConstants.X_ERROR;
    private String cancelURLKey      = App2AppConstants.X_CANCEL;
    private String secureMessageKey  = App2AppConstants.SECURE_MESSAGE;


    // secure message and action extensions
    private String             secureMessage;
    private String             actionName;
    /**
     * extraParams starts as an empty map rather than null, so entries can be added without a null
     * check.
     */
    private HashMap<String, String> extraParams = new HashMap<String, String>();


    // supported actions
    private List<String> supportedAutolaunchActions   = new ArrayList<String>();
    /**
     * Each supported-action list starts empty, and nothing in this class adds to them.
     */
    private List<String> supportedApp2AppActions      = new ArrayList<String>();
    private List<String> supportedApp2AppSecureChannelActions      = new ArrayList<String>();


    // white list
    private List<String> whiteList              = new ArrayList<String>();
    /**
     * All three mode flags start false, as does the white list, which starts empty.
     */
    private boolean      isApp2App              = false;
    private boolean      isAutoLaunch           = false;
    private boolean      isApp2AppSecureChannel = false;

}
