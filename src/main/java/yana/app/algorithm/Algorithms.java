/*
 * Static numeric helpers over Colt vectors and matrices. Elementary-mode computation is handed to
 * a strategy, and the class also offers element-wise vector arithmetic, squared-difference
 * distances, two pseudo-inverse routines, several vector normalizations, and flux distributions
 * computed as an elementary-mode matrix times a normalized activity vector. The shared Algebra and
 * Blas instances and EPS are used across the methods. pinv and pinv2 both set to zero any value at
 * or below a tolerance built from EPS, the matrix size and the largest eigenvalue or singular
 * value. Every normalization goes through one private helper that divides by a norm and returns
 * zero-norm vectors as they are.
 */
package yana.app.algorithm;

import cern.colt.list.DoubleArrayList;
import cern.colt.matrix.DoubleFactory1D;
import cern.colt.matrix.DoubleFactory2D;
import cern.colt.matrix.DoubleMatrix1D;
import cern.colt.matrix.DoubleMatrix2D;
import cern.colt.matrix.linalg.Algebra;
import cern.colt.matrix.linalg.Blas;
import cern.colt.matrix.linalg.EigenvalueDecomposition;
import cern.colt.matrix.linalg.SeqBlas;
import cern.jet.stat.Descriptive;

import com.zenvitor.Log;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;

import yana.app.algorithm.ema.EMAException;
import yana.app.algorithm.ema.IEMAStrategy;
import yana.app.algorithm.ema.MetatoolExecutionException;
import yana.app.model.INetwork;
import yana.app.model.IReaction;
import yana.app.model.matrix.ActivityVector;
import yana.app.model.matrix.ActivityVectorImpl;
import yana.app.model.matrix.EModeMatrix;
import yana.io.MetatoolParseException;

public class Algorithms {

    public final static Algebra ALGEBRA = new Algebra();

    public final static Blas BLAS = SeqBlas.seqBlas;

    /**
     * Double-precision machine epsilon, about 2.22e-16. It scales the cut-off below which pinv and
     * pinv2 treat a value as zero.
     */
    public final static double EPS = Math.pow(2.0, -52.0);

    /**
     * EPS times 1e5, about 2.22e-11.
     */
    public final static double NULL = EPS * 1.0E05;

    public static void runElementaryModeAnalysis(INetwork network, IEMAStrategy strategy) throws EMAException {
        // Cleared before the strategy runs, so if the strategy throws, the network is left with no
        // elementary modes instead of its old ones.
        network.getElementaryModes().clear();
        Collection<IReaction> emodes = null;
        try {
            // Each of the three checked failures is rewrapped as an EMAException with the same
            // message, and the original exception is kept as the cause.
            emodes = strategy.calcElementaryModes(network.getReactions());
        } catch (MetatoolExecutionException ex) {
            throw new EMAException(ex.getMessage(), ex);
        } catch (MetatoolParseException ex) {
            throw new EMAException(ex.getMessage(), ex);
        } catch (IOException ex) {
            throw new EMAException(ex.getMessage(), ex);
        }
        network.getElementaryModes().addAll(emodes);
    }

    public static double sumOfSquaredDifferences(DoubleMatrix1D vector1, DoubleMatrix1D vector2, boolean ignoreNegativeValues) {
        double sum = 0.0;
        double v1;
        double v2;
        // Loops over the size of vector1 only, so vector2 must be at least that long. Example: (1,
        // -2) and (3, 0) give 4 when negatives are ignored, since the second pair is skipped, and
        // 4 + 4 = 8 otherwise.
        int size = vector1.size();
        for (int i = 0; i < size; i++) {
            v1 = vector1.getQuick(i);
            v2 = vector2.getQuick(i);
            // pairs with a negative value are skipped when requested
            if (!ignoreNegativeValues || (v1 >= 0.0 && v2 >= 0.0)) {
                sum += Math.pow(v1 - v2, 2);
            }
        }
        return sum;
    }

    public static DoubleMatrix1D add(DoubleMatrix1D vector1, DoubleMatrix1D vector2) {
        if (vector1.size() != vector2.size()) {
            throw new RuntimeException("vector not of equal length");
        }
        DoubleMatrix1D retval = DoubleFactory1D.dense.make(vector1.size());
        for (int i = 0; i < vector1.size(); i++) {
            retval.setQuick(i, vector1.getQuick(i) + vector2.getQuick(i));
        }
        return retval;
    }

    public static DoubleMatrix1D subtract(DoubleMatrix1D vector1, DoubleMatrix1D vector2) {
        if (vector1.size() != vector2.size()) {
            throw new RuntimeException("vector not of equal length");
        }
        DoubleMatrix1D retval = DoubleFactory1D.dense.make(vector1.size());
        for (int i = 0; i < vector1.size(); i++) {
            retval.setQuick(i, vector1.getQuick(i) - vector2.getQuick(i));
        }
        return retval;
    }

    public static double sumOfSquaredDifferences(DoubleMatrix1D vector1, DoubleMatrix1D vector2) {
        // Unlike the three-argument overload, this one rejects unequal lengths through subtract
        // and counts every pair. The dot product of the difference with itself is the sum of
        // squares.
        DoubleMatrix1D diff = Algorithms.subtract(vector1, vector2);
        return Algorithms.BLAS.ddot(diff, diff);
    }

    public static DoubleMatrix2D pinv(DoubleMatrix2D A) {

        long t = new Date().getTime();

        Log.out("Begin EVD");
        // The result V Dinv V' uses the transpose of V in place of its inverse, which holds when V
        // is orthogonal, as it is for a symmetric A.
        EigenvalueDecomposition evd = new EigenvalueDecomposition(A);
        Log.out("Time for EVD: " + ((new Date().getTime() - t) / 1000.0) + " seconds.");

        DoubleMatrix2D V = evd.getV();
        DoubleMatrix2D D = evd.getD();

//         the inverted eigenvalues:
        DoubleMatrix2D Dinv = DoubleFactory2D.dense.make(D.rows(), D.rows());

//         largest eigenvalue, usually the last one:
        double tolerance = Math.max(A.rows(), A.columns()) * D.getQuick(D.rows() - 1, D.columns() - 1) * EPS;
        // The bottom-right entry of D is taken as the largest eigenvalue. Only eigenvalues above
        // the cut-off are inverted, and zero, negative and small ones stay 0 in Dinv. Example: for
        // a 3x3 A whose largest eigenvalue is 4, the cut-off is 3 * 4 * EPS, about 2.7e-15.
        for (int i = 0; i < D.rows(); i++) {
            double val = D.getQuick(i, i);
            if (val > tolerance) {
                // ^-1 is just the reversion
                Dinv.setQuick(i, i, (1 / val));
            }
        }

        return Algorithms.ALGEBRA.mult(Algorithms.ALGEBRA.mult(V, Dinv), Algorithms.ALGEBRA.transpose(V));
    }

    public static DoubleMatrix2D pinv2(DoubleMatrix2D A) {

        // get matrix dimensions:
        int n = A.rows();
        int p = A.columns();

        // convert matrix to array (svdcj needs one)
        double[][] x = A.toArray();

        long t = new Date().getTime();
        Log.out("Begin SVD");

        // The buffers are sized from the column count p: s, e and work hold one entry per column,
        // u is n by p and v is p by p.
        double[] s = new double[A.columns()];
        double[] e = new double[A.columns()];
        double[][] u = new double[A.rows()][A.columns()];
        double[][] v = new double[A.columns()][A.columns()];
        double[] work = new double[A.columns()];
        // the first min(n,p) left singular vectors and all right ones
        int job = 21;
        try {
            // Any SVDCException is logged and rethrown as an unchecked exception, with the cause
            // kept.
            SVDC_j.dsvdc_j(x, n, p, s, e, u, v, work, job);

        } catch (SVDCException ex) {
            Log.out(ex);
            throw new RuntimeException(ex.getMessage(), ex);
        }


        Log.out("Time for SVD: " + ((new Date().getTime() - t) / 1000.0) + " seconds.");

        DoubleMatrix2D V = DoubleFactory2D.dense.make(v);
        DoubleMatrix2D S = DoubleFactory2D.dense.diagonal(DoubleFactory1D.dense.make(s));
        DoubleMatrix2D U = DoubleFactory2D.dense.make(u);

        //the inverted singular values:
        DoubleMatrix2D Sinv = DoubleFactory2D.dense.make(S.rows(), S.rows());

        //largest singular value, the first one:
        double tolerance = Math.max(A.rows(), A.columns()) * S.getQuick(0, 0) * EPS;
        // Works like pinv but takes S(0,0) as the largest singular value. Only singular values
        // above the cut-off are inverted, and the rest stay 0. The product V Sinv U' is p by n,
        // the transposed shape of A.
        for (int i = 0; i < S.rows(); i++) {
            double val = S.getQuick(i, i);
            if (val > tolerance) {
                // ^-1 is just the reversion
                Sinv.setQuick(i, i, (1 / val));
            }
        }

        // pinv(A) = V Sinv U'
        return Algorithms.ALGEBRA.mult(Algorithms.ALGEBRA.mult(V, Sinv), Algorithms.ALGEBRA.transpose(U));
    }

    public static DoubleMatrix1D normalize2(DoubleMatrix1D vector) {
        // Divides by the square root of Algebra.norm2, which is the dot product of the vector with
        // itself, so (3, 4) becomes (0.6, 0.8).
        return normalize(vector, Math.sqrt(ALGEBRA.norm2(vector)));
    }

    public static DoubleMatrix1D normalize1(DoubleMatrix1D vector) {
        // Divides by the sum of the absolute values, so (1, -3) becomes (0.25, -0.75).
        return normalize(vector, ALGEBRA.norm1(vector));
    }

    /**
     * Divides by the largest absolute value, so (2, -4) becomes (0.5, -1).
     */
    public static DoubleMatrix1D normalizeInfinity(DoubleMatrix1D vector) {
        return normalize(vector, ALGEBRA.normInfinity(vector));
    }

    public static DoubleMatrix1D normalizeSND(DoubleMatrix1D vector) {
        // Subtracts the mean from the passed vector in place before dividing by the standard
        // deviation. The caller's vector is therefore changed as well as a new vector being
        // returned. When the standard deviation is 0, the centred input itself comes back.
        int length = vector.size();
        DoubleArrayList asList = new DoubleArrayList(vector.toArray());
        double mean = Descriptive.mean(asList);
        double sum = Descriptive.sum(asList);
        double sos = Descriptive.sumOfSquares(asList);
        double var = Descriptive.variance(length, sum, sos);
        double sd = Descriptive.standardDeviation(var);
        for (int i = 0; i < length; i++) {
            vector.setQuick(i, vector.getQuick(i) - mean);
        }
        return normalize(vector, sd);
    }

    private static DoubleMatrix1D normalize(DoubleMatrix1D vector, double norm) {
        // A zero norm returns the argument itself, not a copy, so an all-zero vector passes
        // through unchanged. Otherwise a new dense vector is built and the input is left as it
        // was.
        if (norm == 0.0) {
            return vector;
        }
        DoubleMatrix1D retval = DoubleFactory1D.dense.make(vector.size());
        for (int i = 0; i < vector.size(); i++) {
            double val = vector.getQuick(i);
            retval.setQuick(i, (val / norm));
        }
        Log.out("Normalized with norm: " + norm + "\n" + retval.toString());
        return retval;
    }

    public static ActivityVector computeFluxDistribution(EModeMatrix matrix, ActivityVector activities) {

        IReaction[] enzymes = matrix.getRowObjects();
        // Both calls first normalize the activities to unit length. The first call keeps the raw
        // product and the second normalizes the product too, and both results are stored against
        // the row objects of the matrix.
        DoubleMatrix1D resultRaw = computeFluxDistribution(matrix.getEModeMatrix(), activities.getActivityMatrix(), false, true);
        DoubleMatrix1D resultNorm = computeFluxDistribution(matrix.getEModeMatrix(), activities.getActivityMatrix(), true, true);

        return new ActivityVectorImpl(enzymes, resultRaw, resultNorm);
    }

    public static DoubleMatrix1D computeFluxDistribution(DoubleMatrix2D emodeMatrix, DoubleMatrix1D activityVector, boolean normalizeResult, boolean normalizeInput) {

        DoubleMatrix1D input = activityVector;

        if (normalizeInput) {
            input = Algorithms.normalize2(input);
        }

        // Multiplies the elementary-mode matrix by the activity vector, so the activity length
        // must equal the column count of the matrix, and the result has one entry per row.
        DoubleMatrix1D result = Algorithms.ALGEBRA.mult(emodeMatrix, input);

        if (normalizeResult) {
            result = Algorithms.normalize2(result);
        }

        return result;
    }

}
