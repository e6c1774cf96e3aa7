/*
 * Sets up the SDK application context once per process: initialize builds it from the static
 * identifiers, salts and iteration count, then limits protection to PIN, enables the password
 * holder and turns notifications off.
 */
package obneza;

import android.content.Context;

import java.util.ArrayList;

import activation.ActivationUseCase;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.DPApplicationContext;
import sdk.obneza.vasco.com.dpappsframework.core.notification.configuration.DPNotificationHolderLegacyConf;
import sdk.obneza.vasco.com.dpappsframework.core.utils.DPExtraId;

public class ObnezaInitializer implements ActivationUseCase {

    private static String passwordSalt = "PASSWORD_SALT_PLACEHOLDER";
    private static String obnezaSalt = "OBNEZA_SALT_PLACEHOLDER";
    private static String applicationName = StringTable.get(1611);
    private static String applicationSecret = "APPLICATION_SECRET_PLACEHOLDER";
    private static String contextName = "db_otps_1_0_0_context";
    private static int iterationCount = 6;
    private static int contextId = 332;
    private final Context context;
    /**
     * Static, so every instance shares it; it is set only after all steps succeed, so a thrown
     * exception leaves it false and the next call repeats the whole setup.
     */
    private static Boolean initialized = false;

    public ObnezaInitializer(Context context){
        this.context = context;
    }

    @Override
    public void initialize() throws DPAPPSFrameworkException {
        if(initialized) {
            return;
        }

        DPApplicationContext.DPApplicationContextBuilder applicationContextBuilder = new DPApplicationContext.DPApplicationContextBuilder(
                context,
                contextId,
                applicationName,
                applicationSecret,
                contextName
        );
        // The legacy notification configuration goes on the builder before create, while
        // notifications themselves are switched off only on the created context.
        applicationContextBuilder.setNotificationConf(new DPNotificationHolderLegacyConf());
        // The salts and iteration count are applied to the builder before create builds the context
        // from it.
        DPApplicationContext ctx = DPApplicationContext.create(applicationContextBuilder.setObnezaSalt(obnezaSalt)
                .setObnezaIterationCount(iterationCount)
                .setPasswordSalt(passwordSalt));

        // This local list shadows the static int contextId, which the builder above has already
        // used.
        ArrayList<String> contextId = new ArrayList<>();
        contextId.add(DPExtraId.PROTECTION_TYPE_PIN);
        // The list holds one entry, PIN protection, matching the user protection type set below.
        ctx.setContextIds(contextId, true, true);

        ctx.getPasswordHolder().setTimeout(0);
        ctx.getPasswordHolder().setEnabled(true);
        ctx.setUserProtectionType(DPExtraId.PROTECTION_TYPE_PIN);
        ctx.getNotificationHolder().setUseNotification(false);
        initialized = true;
    }
}
