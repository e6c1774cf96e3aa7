package app.service;

import android.content.Context;

import app.auth.PinValidator;
import app.dialog.InputDialog;
import app.errors.LockoutException;
import app.signing.SigningResult;

import com.aldano.photoTan.R;
import com.aldano.photoTan.mvp.model.TransactionModel;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

/**
 * The transaction signer: checks the PIN typed into the overlay and hands out the transaction's
 * TAN (computed when the transaction was decoded).
 */
public final class Services {

    private static final Signer SIGNER = new Signer();

    private Services() {
    }

    public static Signer signer() {
        return SIGNER;
    }

    public static final class Signer {

        /**
         * Status 0 with the TAN when the PIN is right; -1 with a message on a wrong PIN (retry);
         * -2 when the PIN check locks the activation or fails.
         */
        public SigningResult sign(TransactionModel transaction, InputDialog overlay, Context context) {
            SigningResult result = new SigningResult();
            try {
                if (new PinValidator().verify(overlay.getInputText()) == 0) {
                    result.setStatus(0);
                    result.setSignature(transaction.getSignature());
                } else {
                    result.setStatus(-1);
                    result.setMessage(context.getString(R.string.editTAN_pin_wrong));
                }
            } catch (LockoutException e) {
                result.setStatus(-2);
                result.setMessage(context.getString(R.string.error_message_423_ext));
            } catch (DPAPPSFrameworkException e) {
                result.setStatus(-2);
                result.setMessage(context.getString(R.string.error_message_tan));
            }
            return result;
        }
    }
}
