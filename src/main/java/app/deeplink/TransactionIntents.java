/*
 * Builds the outgoing intents that return the user to the caller after a deep link has been
 * checked: cancel, error and confirm. Each one takes a callback URL from a query parameter of the
 * original link and keeps only its scheme, authority and path. It then appends two parameters
 * echoed from the original link, followed by any result-specific parameters.
 */
package app.deeplink;

import android.content.Intent;
import android.net.Uri;

import com.aldano.photoTan.Application;

import strings.StringTable;
import com.aldano.photoTan.R;

public abstract class TransactionIntents {
    public static Intent cancelIntent(final PendingTransaction deepLinkRouter) {
        return buildIntent(createBaseBuilder(deepLinkRouter, deepLinkRouter.getUri().getQueryParameter(StringTable.get(2888))));
    }

    /**
     * Reports a failure to the caller as errorCode 1 plus a localized message from the app
     * resources.
     */
    public static Intent resultIntent(final PendingTransaction deepLinkRouter) {
        final Uri.Builder createBaseBuilder = createBaseBuilder(deepLinkRouter, deepLinkRouter.getUri().getQueryParameter(StringTable.get(2889)));
        createBaseBuilder.appendQueryParameter("errorCode", "1");
        createBaseBuilder.appendQueryParameter("errorMessage", Application.getInstance().getString(R.string.push_settings_error_message));
        return buildIntent(createBaseBuilder);
    }

    /**
     * setTransaction must have been called first; the model's signature goes back as the tan
     * parameter.
     */
    public static Intent confirmIntent(final PendingTransaction deepLinkRouter) {
        final Uri.Builder createBaseBuilder = createBaseBuilder(deepLinkRouter, deepLinkRouter.getUri().getQueryParameter(StringTable.get(2890)));
        createBaseBuilder.appendQueryParameter("tan", deepLinkRouter.getModel().getSignature());
        return buildIntent(createBaseBuilder);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an activity.
     */
    private static Intent buildIntent(final Uri.Builder builder) {
        final Intent intent = new Intent(StringTable.get(2891), builder.build());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private static Uri.Builder createBaseBuilder(final PendingTransaction deepLinkRouter, final String path) {
        final Uri parse = Uri.parse(path);
        final Uri uri = deepLinkRouter.getUri();
        final String paramName = StringTable.get(2892);
        final String queryParameter = uri.getQueryParameter(paramName);
        final String queryParameter2 = deepLinkRouter.getUri().getQueryParameter("requestId");
        final Uri.Builder builder = new Uri.Builder();
        builder.scheme(parse.getScheme());
        builder.authority(parse.getAuthority());
        builder.encodedPath(parse.getEncodedPath());
        builder.appendQueryParameter(paramName, queryParameter);
        builder.appendQueryParameter("requestId", queryParameter2);
        return builder;
    }
}
