/** Stand-in for the wallet SDK's mini zxing GenericGFPoly: a polynomial over a GenericGF, highest-degree coefficient first. */
package com.alipay.android.phone.wallet.minizxing;

public final class GenericGFPoly {
    private final GenericGF field;
    private final int[] coefficients;

    public GenericGFPoly(GenericGF field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int firstNonZero = 0;
        while (firstNonZero < coefficients.length - 1 && coefficients[firstNonZero] == 0) {
            firstNonZero++;
        }
        if (firstNonZero == 0) {
            this.coefficients = coefficients;
        } else {
            this.coefficients = new int[coefficients.length - firstNonZero];
            System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
        }
    }

    public int[] getCoefficients() {
        return coefficients;
    }

    public int getDegree() {
        return coefficients.length - 1;
    }

    public boolean isZero() {
        return coefficients[0] == 0;
    }

    /** The coefficient of x^degree. */
    public int getCoefficient(int degree) {
        return coefficients[coefficients.length - 1 - degree];
    }

    public GenericGFPoly addOrSubtract(GenericGFPoly other) {
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] longer = coefficients;
        int[] shorter = other.coefficients;
        if (longer.length < shorter.length) {
            int[] t = longer;
            longer = shorter;
            shorter = t;
        }
        int[] sum = new int[longer.length];
        int diff = longer.length - shorter.length;
        System.arraycopy(longer, 0, sum, 0, diff);
        for (int i = diff; i < longer.length; i++) {
            sum[i] = GenericGF.addOrSubtract(shorter[i - diff], longer[i]);
        }
        return new GenericGFPoly(field, sum);
    }

    public GenericGFPoly multiply(GenericGFPoly other) {
        if (isZero() || other.isZero()) {
            return new GenericGFPoly(field, new int[]{0});
        }
        int[] a = coefficients;
        int[] b = other.coefficients;
        int[] product = new int[a.length + b.length - 1];
        for (int i = 0; i < a.length; i++) {
            for (int j = 0; j < b.length; j++) {
                product[i + j] = GenericGF.addOrSubtract(product[i + j], field.multiply(a[i], b[j]));
            }
        }
        return new GenericGFPoly(field, product);
    }

    /** This polynomial times coefficient * x^degree. */
    public GenericGFPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return new GenericGFPoly(field, new int[]{0});
        }
        int[] product = new int[coefficients.length + degree];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GenericGFPoly(field, product);
    }

    /** {quotient, remainder} of this divided by other. */
    public GenericGFPoly[] divide(GenericGFPoly other) {
        if (other.isZero()) {
            throw new IllegalArgumentException("Divide by 0");
        }
        GenericGFPoly quotient = new GenericGFPoly(field, new int[]{0});
        GenericGFPoly remainder = this;
        int inverseLead = field.inverse(other.getCoefficient(other.getDegree()));
        while (remainder.getDegree() >= other.getDegree() && !remainder.isZero()) {
            int degreeDifference = remainder.getDegree() - other.getDegree();
            int scale = field.multiply(remainder.getCoefficient(remainder.getDegree()), inverseLead);
            GenericGFPoly term = other.multiplyByMonomial(degreeDifference, scale);
            int[] monomial = new int[degreeDifference + 1];
            monomial[0] = scale;
            quotient = quotient.addOrSubtract(new GenericGFPoly(field, monomial));
            remainder = remainder.addOrSubtract(term);
        }
        return new GenericGFPoly[]{quotient, remainder};
    }
}
