/*
 * Maps each transaction kind that the app can show to a fixed pair of Android resource ids: a
 * title string and an icon drawable. The constructor stores both ids once per constant, and the
 * two getters hand them to callers, who resolve them against the app's resources. Icons are
 * heavily shared: for example, eleven constants use the same money-transfer drawable. So only the
 * title id tells most types apart on screen. The final constant has no dedicated title or icon and
 * carries R.string.empty and R.drawable.ic_void instead.
 */
package com.aldano.photoTan.business.transaction;

import com.aldano.photoTan.R;

/**
 * List of transaction type flows that can be displayed inside the application.
 */
public enum TransactionImageType {

    LOGIN                                           (R.string.transaction_title_login,                              R.drawable.ic_transaction_shield_checkmark),
    VISA_CARD_AMOUNT                                (R.string.transaction_title_visa_card_amount,                   R.drawable.ic_transaction_cards_visa),
    /**
     * From TRANSFER through DELETE_APPOINTMENT_BOOKING, all eleven constants use
     * ic_transaction_money_transfer, so a screen showing only the icon cannot tell a
     * standing-order change from a booking deletion; the title id is what differs.
     */
    TRANSFER                                        (R.string.transaction_title_transfer,                           R.drawable.ic_transaction_money_transfer),
    CREATE_APPOINTMENT_TRANSFER                     (R.string.transaction_title_create_appointment_transfer,        R.drawable.ic_transaction_money_transfer),
    CHANGE_APPOINTMENT_TRANSFER                     (R.string.transaction_title_change_appointment_transfer,        R.drawable.ic_transaction_money_transfer),
    DELETE_APPOINTMENT_TRANSFER                     (R.string.transaction_title_delete_appointment_transfer,        R.drawable.ic_transaction_money_transfer),
    CREATE_STANDING_ORDER                           (R.string.transaction_title_create_standing_order,              R.drawable.ic_transaction_money_transfer),
    CHANGE_STANDING_ORDER                           (R.string.transaction_title_change_standing_order,              R.drawable.ic_transaction_money_transfer),
    DELETE_CONTINUOUS_JOB                           (R.string.transaction_title_delete_continuous_job,              R.drawable.ic_transaction_money_transfer),
    BOOKING                                         (R.string.transaction_title_booking,                            R.drawable.ic_transaction_money_transfer),
    CREATE_AN_APPOINTMENT_BOOKING                   (R.string.transaction_title_create_an_appointment_booking,      R.drawable.ic_transaction_money_transfer),
    CHANGE_APPOINTMENT_BOOKING                      (R.string.transaction_title_change_an_appointment_booking,      R.drawable.ic_transaction_money_transfer),
    DELETE_APPOINTMENT_BOOKING                      (R.string.transaction_title_delete_an_appointment_booking,      R.drawable.ic_transaction_money_transfer),
    /**
     * CHANGE_TEMPLATE is the only constant paired with the star icon.
     */
    CHANGE_TEMPLATE                                 (R.string.transaction_title_change_template,                    R.drawable.ic_transaction_control_star),
    /**
     * DEBIT_RETURN and RETURN_FROM_PRELIMINARY_NOTE share the revoke icon and differ only in their
     * title ids.
     */
    DEBIT_RETURN                                    (R.string.transaction_title_debit_return,                       R.drawable.ic_transaction_control_revoke),
    RETURN_FROM_PRELIMINARY_NOTE                    (R.string.transaction_title_return_from_preliminary_note,       R.drawable.ic_transaction_control_revoke),
    LIMIT_CHANGE                                    (R.string.transaction_title_limit_change,                       R.drawable.ic_transaction_finger_arrows_eurosign),
    /**
     * The personal-data change and both password changes share ic_transaction_id_checkmark.
     */
    CHANGE_OF_PERSONAL_DATA                         (R.string.transaction_title_change_of_personal_data,            R.drawable.ic_transaction_id_checkmark),
    CHANGE_THE_PASSWORD                             (R.string.transaction_title_change_the_password,                R.drawable.ic_transaction_id_checkmark),
    CHANGE_OF_EMERGENCY_PASSWORD                    (R.string.transaction_title_change_of_emergency_password,       R.drawable.ic_transaction_id_checkmark),
    CHANGE_OF_YOUR_EXEMPTION_DATA                   (R.string.transaction_title_change_of_your_exemption_data,      R.drawable.ic_transaction_hand_eurosign),
    /**
     * Adding, replacing and deleting bank details, and the SEPA mandate, all four use
     * ic_transaction_coins_circle_eurosign.
     */
    ADD_BANK_DETAILS                                (R.string.transaction_title_add_bank_details,                   R.drawable.ic_transaction_coins_circle_eurosign),
    REPLACE_BANK_DETAILS                            (R.string.transaction_title_replace_bank_details,               R.drawable.ic_transaction_coins_circle_eurosign),
    DELETE_BANK_DETAILS                             (R.string.transaction_title_delete_bank_details,                R.drawable.ic_transaction_coins_circle_eurosign),
    SEPA_DIRECT_DEBIT_MANDATE                       (R.string.transaction_title_sepa_direct_debit_mandate,          R.drawable.ic_transaction_coins_circle_eurosign),
    GRANT_WARRANT                                   (R.string.transaction_title_grant_warranty,                     R.drawable.ic_transaction_user_plussign),
    TRUST_THIS_DEVICE                               (R.string.transaction_title_trust_this_device,                  R.drawable.ic_transaction_hand_heart),
    REMOVE_ACCOUNT                                  (R.string.transaction_title_remove_account,                     R.drawable.ic_transaction_document_circle_cross),
    /**
     * The only constant built from R.string.empty and R.drawable.ic_void instead of a
     * transaction-specific title and icon.
     */
    UNMAPPED_TRANSACTION_TYPE                       (R.string.empty,                                                R.drawable.ic_void);

    /**
     * Both ids are plain ints generated in R, and being final they are fixed per constant for the
     * life of the process.
     */
    private final int transactionTitleId;
    private final int transactionImageId;

    //**********************************************************************************************
    // PUBLIC METHOD(S)
    //**********************************************************************************************

    public int getTransactionImageId() {
        // Returns a drawable resource id, not a drawable, so the caller still has to resolve it
        // through the app resources.
        return transactionImageId;
    }

    public int getTransactionTitleId() { return transactionTitleId; }

    //**********************************************************************************************
    // CONSTRUCTOR(S)
    //**********************************************************************************************

    TransactionImageType(int transactionTitleId, int transactionImageId) {
        this.transactionTitleId = transactionTitleId;
        this.transactionImageId = transactionImageId;
    }
}
