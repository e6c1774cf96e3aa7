/*
 * Known kinds of push transactions, each pairing a title string resource with an icon drawable
 * resource for display. TransactionTypeResolver tries the constants in declaration order and takes
 * the first whose title text occurs in a message, so order decides which type wins when more than
 * one title matches. UNMAPPED_TRANSACTION_TYPE is the result when nothing matches.
 */
package app.transaction2;

import com.aldano.photoTan.R;

public enum TransactionType {
    /**
     * Arguments are the title resource first, then the icon resource.
     */
    LOGIN(R.string.title_login, R.drawable.vw_ac_push_tan_user),
    VISA_CARD_AMOUNT(R.string.visa_card_amount, R.drawable.vw_ic_credit_card),
    /**
     * TRANSFER through DELETE_APPOINTMENT_BOOKING all share the money transfer icon; only their
     * titles tell them apart.
     */
    TRANSFER(R.string.transfer, R.drawable.vw_ic_money_transfer),
    CREATE_APPOINTMENT_TRANSFER(R.string.create_an_appointment_transfer, R.drawable.vw_ic_money_transfer),
    CHANGE_APPOINTMENT_TRANSFER(R.string.change_appointment_transfer, R.drawable.vw_ic_money_transfer),
    DELETE_APPOINTMENT_TRANSFER(R.string.delete_appointment_transfer, R.drawable.vw_ic_money_transfer),
    CREATE_STANDING_ORDER(R.string.create_standing_order, R.drawable.vw_ic_money_transfer),
    CHANGE_STANDING_ORDER(R.string.change_standing_order, R.drawable.vw_ic_money_transfer),
    DELETE_CONTINUOUS_JOB(R.string.delete_continuous_job, R.drawable.vw_ic_money_transfer),
    BOOKING(R.string.booking, R.drawable.vw_ic_money_transfer),
    CREATE_AN_APPOINTMENT_BOOKING(R.string.create_an_appointment_booking, R.drawable.vw_ic_money_transfer),
    CHANGE_APPOINTMENT_BOOKING(R.string.change_appointment_booking, R.drawable.vw_ic_money_transfer),
    DELETE_APPOINTMENT_BOOKING(R.string.delete_appointment_booking, R.drawable.vw_ic_money_transfer),
    CHANGE_TEMPLATE(R.string.change_template, R.drawable.vw_ic_transaction_data),
    DEBIT_RETURN(R.string.debit_return, R.drawable.vw_ic_retrieves),
    RETURN_FROM_PRELIMINARY_NOTE(R.string.return_from_preliminary_note, R.drawable.vw_ic_retrieves),
    LIMIT_CHANGE(R.string.transaction_type_limit_change, R.drawable.vw_ic_limit_change),
    CHANGE_OF_PERSONAL_DATA(R.string.change_of_personal_data, R.drawable.vw_ic_personal_data),
    CHANGE_THE_PASSWORD(R.string.change_the_password, R.drawable.vw_ic_personal_data),
    CHANGE_OF_EMERGENCY_PASSWORD(R.string.change_of_emergency_password, R.drawable.vw_ic_personal_data),
    /**
     * The title resource name differs from the constant name; the resolver matches on the resource
     * text, not the name.
     */
    CHANGE_OF_YOUR_EXEMPTION_DATA(R.string.exempt_data, R.drawable.vw_ic_payments),
    ADD_BANK_DETAILS(R.string.add_bank_details, R.drawable.vw_ic_bank_data),
    REPLACE_BANK_DETAILS(R.string.replace_bank_details, R.drawable.vw_ic_bank_data),
    DELETE_BANK_DETAILS(R.string.delete_bank_details, R.drawable.vw_ic_bank_data),
    SEPA_DIRECT_DEBIT_MANDATE(R.string.sepa_direct_debit_mandate, R.drawable.vw_ic_bank_data),
    GRANT_WARRANT(R.string.grant_warrant, R.drawable.vw_ic_type_other),
    TRUST_THIS_DEVICE(R.string.trust_this_device, R.drawable.ic_device),
    REMOVE_ACCOUNT(R.string.remove_account, R.drawable.vw_ic_user_remove),
    UNLOCK_ACCESS(R.string.unlock_access, R.drawable.vw_ic_user_unlocks),
    CREDIT_CARD_PIN_CHANGE(R.string.credit_card_pin_change, R.drawable.vw_ic_credit_card),
    /**
     * Part of values(), so the resolver also checks its title like any other constant.
     */
    UNMAPPED_TRANSACTION_TYPE(R.string.transaction_default_name, R.drawable.vw_ic_unknown);
    
    /**
     * Fields are declared icon first, but the constructor takes the title first.
     */
    private final int transactionImageId;
    private final int transactionTitleId;

    TransactionType(int transactionTitleId, int transactionImageId) {
        this.transactionTitleId = transactionTitleId;
        this.transactionImageId = transactionImageId;
    }

    public int getTransactionImageId() {
        return this.transactionImageId;
    }

    public int getTransactionTitleId() {
        return this.transactionTitleId;
    }
}
