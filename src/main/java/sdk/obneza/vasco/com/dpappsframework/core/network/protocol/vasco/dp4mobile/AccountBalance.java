/*
 * Holds an account balance amount, currency and user identity fields and carries them across
 * Android Parcels.
 */
package sdk.obneza.vasco.com.dpappsframework.core.network.protocol.vasco.dp4mobile;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountBalance implements Parcelable {

    /**
     * Android's Parcelable mechanism looks up this static CREATOR to rebuild instances, and it
     * hands each Parcel to the private constructor.
     */
    public static final Creator<AccountBalance> CREATOR = new Creator<AccountBalance>() {
        @Override
        public AccountBalance createFromParcel(Parcel source) {
            return new AccountBalance(source);
        }

        @Override
        public AccountBalance[] newArray(int size) {
            return new AccountBalance[size];
        }
    };

    private double balanceValue;
    private String currencyUnit;
    private String userName;
    private String userLogin;

    public AccountBalance() {
    }

    /**
     * Fields must be read in the exact order writeToParcel writes them: the double first, then
     * currency, user name and login. Changing either order alone assigns values to the wrong
     * fields.
     */
    private AccountBalance(Parcel source){
        this.balanceValue = source.readDouble();
        this.currencyUnit = source.readString();
        this.userName = source.readString();
        this.userLogin = source.readString();
    }

    public void setBalanceValue(double balanceValue) {
        this.balanceValue = balanceValue;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.balanceValue);
        dest.writeString(this.currencyUnit);
        dest.writeString(this.userName);
        dest.writeString(this.userLogin);
    }
}
