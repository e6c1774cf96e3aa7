/*
 * Elliptic-curve public key parameters: a curve, a base point, an order, an optional cofactor and
 * a seed. The constructor rejects a null curve or order and checks the point. Equality and hashing
 * use only the curve, the point and the order.
 */
package crypto.ec;

import crypto.math.CurveMath;
import crypto.math.CurvePoint;
import crypto.math.EllipticCurve;
import crypto.math.PublicKeyParams;
import crypto.util.ByteUtils;
import strings.StringTable;

import java.math.BigInteger;

public class EcPublicKeyParams implements PublicKeyParams {
    private final BigInteger cofactor;
    private final EllipticCurve curve;
    private final CurvePoint point;
    private final BigInteger order;
    private final byte[] seed;

    private BigInteger cachedHash = null;

    public EcPublicKeyParams(EllipticCurve curve, CurvePoint point, BigInteger order, BigInteger cofactor) {
        this(curve, point, order, cofactor, null);
    }

    public EcPublicKeyParams(EllipticCurve curve, CurvePoint point, BigInteger order, BigInteger cofactor, byte[] seed) {
        if(curve == null) throw new NullPointerException("curve");
        if(order == null) throw new NullPointerException(StringTable.get(264));

        this.curve = curve;
        // The curve is assigned first, but decodePoint receives it as a parameter, so the order of
        // the assignments doesn't matter for this check.
        this.point = decodePoint(curve, point);
        this.order = order;
        this.cofactor = cofactor;
        this.seed = ByteUtils.copyOf(seed);
    }

    /**
     * The point is imported into this curve and normalized. A null point, the point at infinity
     * and a point that fails isValid are each rejected with an exception.
     */
    static CurvePoint decodePoint(EllipticCurve curve, CurvePoint point) {
        if (point == null) throw new NullPointerException("Point cannot be null");

        point = CurveMath.importPoint(curve, point).normalize();
        if (point.isInfinity()) throw new IllegalArgumentException("Point at infinity");
        if (!point.isValid()) throw new IllegalArgumentException(StringTable.get(265));

        return point;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Cofactor and seed are ignored, so two params that differ only in those compare as equal.
        if (!(obj instanceof EcPublicKeyParams)) return false;

        EcPublicKeyParams that = (EcPublicKeyParams) obj;
        return this.curve.equalsCurve(that.curve) &&
                this.point.equalsPoint(that.point) &&
                this.order.equals(that.order);
    }

    @Override
    public int hashCode() {
        // Multiplication binds tighter than XOR, so each step is (257 * hash) ^ next. It uses the
        // same three fields as equals, which keeps equal objects at equal hashes.
        int hash = curve.hashCode() ^ 0x404;
        hash = 257 * hash ^ point.hashCode();
        hash = 257 * hash ^ order.hashCode();

        return hash;
    }
}
