package api2;

import com.google.android.gms.common.Feature;

import strings.StringTable;

/**
 * An exception representing an unsupported {@link Feature}.
 */
public final class FeatureNotSupportedException extends UnsupportedOperationException {
    private final Feature feature;

    public FeatureNotSupportedException(Feature feature) {
        this.feature = feature;
    }

    /** Returns details of the exception. */
    @Override
    public String getMessage() {
        // String.valueOf keeps concat from getting a null argument. A null feature ends the
        // message in "null".
        String featureStr = String.valueOf(feature);
        return StringTable.get(2905).concat(featureStr);
    }

}
