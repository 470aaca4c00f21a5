package yana.app.algorithm;

import cern.colt.matrix.DoubleFactory2D;
import cern.colt.matrix.DoubleMatrix2D;
import cern.colt.matrix.linalg.SingularValueDecomposition;

/**
 * Singular value decomposition x = U S V' in the calling convention of LINPACK's DSVDC, 0-based.
 * The work is handed on to Colt's {@link SingularValueDecomposition}.
 */
public class SVDC_j {

    /**
     * @param x the n x p matrix to decompose
     * @param n the number of rows of x
     * @param p the number of columns of x
     * @param s receives the singular values, largest first, as many as it holds
     * @param e receives zeros: no superdiagonal is left over
     * @param u receives the left singular vectors as columns if the tens digit of job is not 0
     * @param v receives the right singular vectors as columns if the units digit of job is not 0
     * @param work not used
     * @param job which singular vectors to compute, as in DSVDC (20: the first min(n,p) of U)
     * @throws SVDCException if the decomposition does not converge
     */
    public static void dsvdc_j(double[][] x, int n, int p, double[] s, double[] e, double[][] u,
            double[][] v, double[] work, int job) throws SVDCException {
        DoubleMatrix2D a = DoubleFactory2D.dense.make(n, p);
        for (int i = 0; i < n; i++)
            for (int j = 0; j < p; j++)
                a.setQuick(i, j, x[i][j]);
        // Colt needs at least as many rows as columns; the transpose swaps U and V.
        boolean transposed = n < p;
        SingularValueDecomposition svd = new SingularValueDecomposition(transposed ? a.viewDice() : a);
        double[] values = svd.getSingularValues();
        for (int i = 0; i < values.length; i++) {
            if (Double.isNaN(values[i]))
                throw new SVDCException("The singular value decomposition did not converge.");
            if (i < s.length)
                s[i] = values[i];
        }
        java.util.Arrays.fill(e, 0.0);
        if ((job / 10) % 10 != 0)
            copy(transposed ? svd.getV() : svd.getU(), u);
        if (job % 10 != 0)
            copy(transposed ? svd.getU() : svd.getV(), v);
    }

    private static void copy(DoubleMatrix2D from, double[][] to) {
        for (int i = 0; i < Math.min(from.rows(), to.length); i++)
            for (int j = 0; j < Math.min(from.columns(), to[i].length); j++)
                to[i][j] = from.getQuick(i, j);
    }
}
