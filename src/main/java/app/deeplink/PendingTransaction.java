/*
 * Checks an incoming deep-link intent as a transaction-signing request and records the result as
 * an integer state code. processIntent starts a chain in which each check calls the next one only
 * when it passes. The order is path, required parameters, installed app or web channel, caller
 * callback prefixes, target, and then scheme. The first check that fails writes its own code and
 * stops the chain. State 0 means every check passed, and checkActivation may then change it to 9.
 * The transaction and message models are set from outside; TransactionIntents reads them back
 * through getModel and getUri.
 */
package app.deeplink;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.aldano.photoTan.Application;
import com.aldano.photoTan.mvp.model.MessageContentModel;
import com.aldano.photoTan.mvp.model.TransactionModel;

import contract.ChannelType;

import state.ActivationState;

import activation.ActivationManager;

import session.IntentHolder;

import strings.StringTable;

public class PendingTransaction {
    private ChannelType channel;
    /**
     * Starts at 1, the same code processIntent sets when there is no intent or no data URI, so an
     * instance that was never processed reports an error.
     */
    private int state = 1;
    protected Uri deepLinkUri = null;
    private String linkParameter = null;
    private MessageContentModel messageContent = null;
    private TransactionModel transaction = null;

    /**
     * A web-channel request does not need an installed app; otherwise one of
     * DeepLinkTargets.packageNames must be installed, or the state becomes 6.
     */
    private void checkAppInstalled() {
        if (isAnyAppInstalled(Application.getInstance()) || this.channel == ChannelType.WEB) {
            checkCallerPrefix();
        } else {
            this.state = 6;
        }
    }

    private void checkTransactionParams() {
        if (hasRequiredParams(this.deepLinkUri)) {
            checkAppInstalled();
        } else {
            this.state = 3;
        }
    }

    private void checkScheme() {
        if (hasExpectedScheme(this.deepLinkUri)) {
            this.state = 0;
        } else {
            this.state = 7;
        }
    }

    /**
     * The channel depends only on whether the intent carries one specific category; any other
     * intent counts as APP.
     */
    private void setChannelFromIntent(Intent intent) {
        if (intent.hasCategory(StringTable.get(2936))) {
            this.channel = ChannelType.WEB;
        } else {
            this.channel = ChannelType.APP;
        }
    }

    /**
     * Passes if one of urlPrefixes matches all three callback parameters together; the loop stops
     * at the first match.
     */
    private boolean matchesCallerPrefix(final Uri uri) {
        boolean matches = false;
        for (int i = 0; !matches && i < DeepLinkTargets.urlPrefixes.length; i++) {
            matches = matchesErrorParams(DeepLinkTargets.urlPrefixes[i], uri);
        }
        return matches;
    }

    /**
     * A missing scheme gives false rather than an exception, so the chain ends in state 7.
     */
    private boolean hasExpectedScheme(Uri uri) {
        if (uri.getScheme() != null) {
            return uri.getScheme().equals(StringTable.get(2937));
        }
        return false;
    }

    private boolean isAnyAppInstalled(Context context) {
        boolean installed = false;
        for (int i = 0; !installed && i < DeepLinkTargets.packageNames.length; i++) {
            installed = isPackageInstalled(DeepLinkTargets.packageNames[i], context);
        }
        return installed;
    }

    /**
     * This is a substring test, so a value that merely contains the expected string passes; an
     * absent parameter fails.
     */
    private boolean queryParamContains(Uri uri, String param, String value) {
        if (uri.getQueryParameter(param) != null) {
            return uri.getQueryParameter(param).contains(value);
        }
        return false;
    }

    private boolean hasExpectedPath(Uri uri) {
        if (uri.getEncodedPath() != null) {
            return uri.getEncodedPath().equals(StringTable.get(2938));
        }
        return false;
    }

    /**
     * Tests raw substrings of the whole URI, so each name may appear anywhere, even inside another
     * value, and no parameter value is checked.
     */
    private boolean hasRequiredParams(Uri uri) {
        String uriString = uri.toString();
        return uriString.contains(StringTable.get(2939)) && uriString.contains("x-error") && uriString.contains("x-cancel") && uriString.contains("x-source") && uriString.contains("requestId") && uriString.contains("transactionSigningMessage");
    }

    private boolean matchesTargetPrefix(final Uri uri) {
        boolean matches = false;
        for (int i = 0; !matches && i < DeepLinkTargets.allTargets.length; i++) {
            matches = matchesTarget(DeepLinkTargets.allTargets[i], uri);
        }
        return matches;
    }

    /**
     * Short-circuits: x-error is only examined if the first parameter matched, and x-cancel only
     * if both earlier ones did; all three must point at the same prefix.
     */
    private boolean matchesErrorParams(String prefix, final Uri uri) {
        boolean matches = queryParamHasOrigin(uri, StringTable.get(2940), prefix);
        if (matches) {
            matches = queryParamHasOrigin(uri, "x-error", prefix);
        }
        if (matches) {
            return queryParamHasOrigin(uri, "x-cancel", prefix);
        }
        return matches;
    }

    private boolean queryParamHasOrigin(Uri uri, String param, String prefix) {
        String value = uri.getQueryParameter(param);
        if (value == null) {
            return false;
        }
        Uri target = Uri.parse(value);
        Uri base = Uri.parse(prefix);
        if (base.getScheme() == null) {
            return prefix.equalsIgnoreCase(target.getScheme());
        }
        return base.getScheme().equalsIgnoreCase(target.getScheme()) && base.getEncodedAuthority() != null && base.getEncodedAuthority().equalsIgnoreCase(target.getEncodedAuthority());
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, and that exception
     * becomes false; only whether the call throws matters here.
     */
    private boolean isPackageInstalled(String str, Context context) {
        try {
            context.getPackageManager().getPackageInfo(str, 1);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Matches when the target string occurs anywhere inside the value of one fixed query
     * parameter.
     */
    private boolean matchesTarget(String target, final Uri uri) {
        return queryParamContains(uri, StringTable.get(2941), target);
    }

    private void checkCallerPrefix() {
        if (matchesCallerPrefix(this.deepLinkUri)) {
            checkTarget();
        } else {
            this.state = 5;
        }
    }

    /**
     * Entry point of the validation chain. WebDeepLinkRouter overrides it with a different path
     * and a shorter chain.
     */
    protected void checkPath() {
        if (hasExpectedPath(this.deepLinkUri)) {
            checkTransactionParams();
        } else {
            this.state = 2;
        }
    }

    protected void checkTarget() {
        if (matchesTargetPrefix(this.deepLinkUri)) {
            checkScheme();
        } else {
            this.state = 4;
        }
    }

    /**
     * Only changes a successful result, so error codes from processIntent are kept. It has no
     * effect unless processIntent has already set state 0.
     */
    public void checkActivation() {
        if (isSuccess()) {
            if (ActivationManager.getInstance().getState() != ActivationState.ACTIVATED) {
                this.state = 9;
            } else {
                this.state = 0;
            }
        }
    }

    /**
     * Takes the channel and URI from the intent before validating; a missing intent and a missing
     * data URI both give state 1. When the intent is null the channel and URI are not updated, so
     * earlier values remain.
     */
    public void processIntent(final IntentHolder intentHolder) {
        Intent intent = intentHolder.getIntent();
        if (intent == null) {
            this.state = 1;
        } else {
            setChannelFromIntent(intent);
            this.deepLinkUri = intent.getData();
            if (this.deepLinkUri == null) {
                this.state = 1;
            } else {
                checkPath();
            }
        }
    }

    public ChannelType getChannel() {
        return this.channel;
    }

    public String getLinkParameter() {
        return this.linkParameter;
    }

    public MessageContentModel getMessageContent() {
        return this.messageContent;
    }

    public TransactionModel getModel() {
        return this.transaction;
    }

    Uri getUri() {
        return this.deepLinkUri;
    }

    public boolean isSuccess() {
        return this.state == 0;
    }

    /**
     * Of the codes this class sets, only 0 is not an error; 8 and any code above 11 count as
     * neither error nor success.
     */
    public boolean isErrorState() {
        final int i = this.state;
        return i == 1 || i == 2 || i == 3 || i == 4 || i == 5 || i == 6 || i == 7 || i == 9 || i == 10 || i == 11;
    }

    public void setMessageContent(MessageContentModel messageContent) {
        this.messageContent = messageContent;
    }

    /**
     * Reads only while the state is 0, so the parameter stays null after a failed validation or
     * before one has run.
     */
    public void readLinkParameter() {
        if (this.deepLinkUri != null && isSuccess()) {
            this.linkParameter = this.deepLinkUri.getQueryParameter(StringTable.get(2942));
        }
    }

    /**
     * Accepts any code without checking and overrides whatever the chain decided.
     */
    public void setState(int i) {
        this.state = i;
    }

    protected void setPathFailed() {
        this.state = 2;
    }

    public void setTransaction(TransactionModel transaction) {
        this.transaction = transaction;
    }
}
