/*
 * Holds one parsed transaction: its identifier and display attributes set by the parser, its
 * TransactionItem children and two validation-result strings. It travels between Android
 * components as a Parcelable. writeToParcel and the private Parcel constructor must write and read
 * the same fields in the same order, and CREATOR connects that constructor to the framework.
 */
package sdk.obneza.vasco.com.dpappsframework.core.network.protocol.vasco.dp4mobile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Transaction implements Parcelable {
	
	private String identifier;
	private String name;
	private String protectionType;
	private String processingDate;
	private String status;
	private String riskStatus;
	private ArrayList<TransactionItem> transactionItems;
	private String validationResultMessage;
	private String validationResultConfirmationCode;
	
	public Transaction(){
		super();
	}
	
	/**
	 * Makes an independent copy, duplicating each TransactionItem through its copy constructor;
	 * this needs other's item list to be non-null, which holds for transactions built by the
	 * parser.
	 */
	public Transaction(Transaction other) {
        this.identifier = other.identifier;
        this.name = other.name;
        this.transactionItems = new ArrayList<>();

        for(TransactionItem ti : other.transactionItems)
            this.transactionItems.add(new TransactionItem(ti));

        this.validationResultMessage = other.validationResultMessage;
        this.validationResultConfirmationCode = other.validationResultConfirmationCode;
        this.protectionType = other.protectionType;
        this.processingDate = other.processingDate;
        this.status = other.status;
        this.riskStatus = other.riskStatus;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any mismatch would load values
     * into the wrong fields. readList needs TransactionItem's class loader to rebuild the items.
     */
    private Transaction(Parcel in){
        identifier = in.readString();
        name = in.readString();
        transactionItems = new ArrayList<>();
        in.readList(transactionItems, TransactionItem.class.getClassLoader());
        this.validationResultMessage = in.readString();
        this.validationResultConfirmationCode = in.readString();
        this.protectionType = in.readString();
        this.processingDate = in.readString();
        this.status = in.readString();
        this.riskStatus = in.readString();
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProcessingDate(String processingDate) {
        this.processingDate = processingDate;
    }

    public void setProtectionType(String protectionType) {
        this.protectionType = protectionType;
    }

    public void setRiskStatus(String riskStatus) {
        this.riskStatus = riskStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Takes a raw ArrayList; the parser passes an ArrayList of TransactionItem, and the copy
     * constructor and the Parcel read both assume that element type.
     */
    public void setTransactionItems(ArrayList transactionItems) {
        this.transactionItems = transactionItems;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.identifier);
        dest.writeString(this.name);
        // Written between name and the validation strings, matching the read order in the Parcel
        // constructor.
        dest.writeList(this.transactionItems);

        dest.writeString(this.validationResultMessage);
        dest.writeString(this.validationResultConfirmationCode);

        dest.writeString(this.protectionType);
        dest.writeString(this.processingDate);
        dest.writeString(this.status);
        dest.writeString(this.riskStatus);
    }

    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {

        @Override
        public Transaction createFromParcel(Parcel source) {
            return new Transaction(source);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };

}
