/*
 * Wraps an optional Parcelable for sending through a Parcel, writing the wrapped value or null.
 * The shared EMPTY instance holds nothing, and subclasses wrap a value through the protected
 * constructors. CREATOR rebuilds only the empty case: it reads one Parcelable and returns EMPTY
 * when that is null.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import strings.StringTable;

public abstract class ParcelableOptional implements Parcelable {
    public static final ParcelableOptional EMPTY = new ParcelableOptional() {};
    public static final Creator<ParcelableOptional> CREATOR = new ClassLoaderCreator<ParcelableOptional>() {
        @Override
        public ParcelableOptional createFromParcel(Parcel source) {
            return createFromParcel(source, null);
        }

        @Override
        public ParcelableOptional createFromParcel(Parcel source,
                                                   ClassLoader loader) {
            Parcelable parcelable = source.readParcelable(loader);
            if (parcelable != null) {
                // A non-null payload cannot be restored through this base CREATOR and throws
                // IllegalStateException.
                throw new IllegalStateException(StringTable.get(2088));
            }
            return EMPTY;
        }

        @Override
        public ParcelableOptional[] newArray(int size) {
            return new ParcelableOptional[size];
        }
    };

    private final Parcelable parcelable;

    private ParcelableOptional() {
        parcelable = null;
    }

    protected ParcelableOptional(Parcelable parcelable) {
        if (parcelable == null) {
            throw new IllegalArgumentException(StringTable.get(297));
        }
        // Passing EMPTY yields a wrapper that holds null, so wrapping an empty optional stays
        // empty; a plain null is rejected above.
        this.parcelable = parcelable == EMPTY? null : parcelable;
    }

    /**
     * Reads the value with the given class loader; unlike the other constructor, a null result is
     * stored as is.
     */
    protected ParcelableOptional(Parcel source, ClassLoader loader) {
        Parcelable p = source.readParcelable(loader);
        parcelable = p;
    }

    public final Parcelable getParcelable() {
        return parcelable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(parcelable, flags);
    }
}
