package com.quanoren.ema;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Computes, in its constructor, the elementary flux modes of a network and their convex basis.
 * Only internal metabolites are balanced, and irreversible reactions run forward only.
 * <p>
 * Each reversible reaction is split into a forward and a backward copy, so that every row of
 * the null space tableau is irreversible. The tableau keeps the unbalanced metabolites of each
 * row in a DoubleVec and the (split) reactions the row is made of as bits in an IntVec; one
 * metabolite is balanced per generation. After the last one every row is the support of a
 * mode, whose coefficients come from the null space of the support's columns.
 */
public class EMComputer {
	private static final int CAPACITY_INCREMENT = 1024;
	private static final double EPS = 1.0E-9;
	private static final int MAX_MULTIPLIER = 100000;

	/** The rows of the internal metabolites. */
	private double[][] internalRows;
	private boolean[] reversible;
	private double[][] elementaryModes;
	private double[][] convexBase;

	/**
	 * @param stoich rows are metabolites, columns are reactions
	 * @param reversible per reaction
	 * @param external per metabolite; external rows are not balanced
	 * @throws NumericalException if the computation fails numerically
	 */
	public EMComputer(double[][] stoich, boolean[] reversible, boolean[] external) throws NumericalException {
		this.reversible = reversible;
		List<double[]> rows = new ArrayList<double[]>();
		for (int i=0; i<stoich.length; i++) {
			if (!external[i]) {
				rows.add(stoich[i]);
			}
		}
		internalRows = rows.toArray(new double[rows.size()][]);
		int metaCount = internalRows.length;

		// split reversible reactions: origin and sign of each tableau column
		int reaCount = reversible.length;
		int[] origin = new int[2*reaCount];
		int[] sign = new int[2*reaCount];
		int splitCount = 0;
		for (int j=0; j<reaCount; j++) {
			origin[splitCount] = j;
			sign[splitCount++] = 1;
			if (reversible[j]) {
				origin[splitCount] = j;
				sign[splitCount++] = -1;
			}
		}
		int words = (splitCount+31)/32;

		DoubleVec dVec = new DoubleVec(CAPACITY_INCREMENT, metaCount, null);
		IntVec iVec = new IntVec(CAPACITY_INCREMENT, words, null);
		for (int k=0; k<splitCount; k++) {
			double[] column = new double[metaCount];
			for (int i=0; i<metaCount; i++) {
				column[i] = sign[k]*internalRows[i][origin[k]];
			}
			dVec.insert(column);
			int[] bits = new int[words];
			bits[k/32] = 1<<(k%32);
			iVec.insert(bits);
		}

		while (dVec.dataSize>0) {
			dVec.skipEntry = new boolean[dVec.fieldCount+1][dVec.capacityIncrement];
			dVec.flat();
			if (dVec.getDifToBestCombination()>0) {
				dVec.switchToBest();
			}
			DoubleVec nextD = new DoubleVec(CAPACITY_INCREMENT, dVec.dataSize-1, dVec);
			IntVec nextI = new IntVec(CAPACITY_INCREMENT, words, iVec);
			int[][] pos = new int[dVec.size][2];
			int[][] neg = new int[dVec.size][2];
			int[] last = dVec.getNonzeroValues(pos, neg, nextD, nextI);
			for (int p=0; p<=last[0]; p++) {
				for (int n=0; n<=last[1]; n++) {
					int[] union = iVec.union(pos[p][0], pos[p][1], neg[n][0], neg[n][1]);
					// elementary only if no other row is made of a part of the union
					if (iVec.countSubsetsOf(union)==2) {
						nextD.add(pos[p][0], pos[p][1], neg[n][0], neg[n][1]);
						nextI.insert(union);
					}
				}
			}
			dVec = nextD;
			iVec = nextI;
		}

		List<lineComparator> modes = new ArrayList<lineComparator>();
		Set<String> seen = new HashSet<String>();
		for (int r=0; r<iVec.size; r++) {
			double[] mode = computeMode(iVec.getRow(r), splitCount, origin, sign);
			// a mode is null for a reversible reaction's forward and backward copy together;
			// a mode that is reversible as a whole comes twice, once per direction
			if (mode!=null && seen.add(Arrays.toString(mode))) {
				modes.add(new lineComparator(mode));
			}
		}
		lineComparator[] sorted = modes.toArray(new lineComparator[modes.size()]);
		Arrays.sort(sorted);
		elementaryModes = new double[sorted.length][];
		for (int m=0; m<sorted.length; m++) {
			elementaryModes[m] = sorted[m].flLine;
		}
		convexBase = computeConvexBase();
	}

	/**
	 * Returns the elementary modes, one row per mode indexed like the input columns, scaled to
	 * the smallest integers and ordered by their number of reactions.
	 */
	public double[][] getElementaryModes() {
		return elementaryModes;
	}

	/**
	 * Returns the elementary modes that form the convex basis, in the same form.
	 */
	public double[][] getConvexBase() {
		return convexBase;
	}

	/**
	 * Computes the coefficients of the mode made of the given split columns, or null for the
	 * forward and backward copy of one reaction. A mode of reversible reactions only gets a
	 * positive first coefficient.
	 */
	private double[] computeMode(int[] bits, int splitCount, int[] origin, int[] sign) throws NumericalException {
		List<Integer> support = new ArrayList<Integer>();
		for (int k=0; k<splitCount; k++) {
			if ((bits[k/32] & (1<<(k%32)))!=0) {
				support.add(k);
			}
		}
		if (support.size()==2 && origin[support.get(0)]==origin[support.get(1)]) {
			return null;
		}
		double[][] a = new double[internalRows.length][support.size()];
		for (int i=0; i<internalRows.length; i++) {
			for (int t=0; t<support.size(); t++) {
				a[i][t] = sign[support.get(t)]*internalRows[i][origin[support.get(t)]];
			}
		}
		double[] x;
		try {
			x = nullVector(a, support.size());
		} catch (GaussException ex) {
			throw new NumericalException(2);
		}
		double[] mode = new double[reversible.length];
		boolean allReversible = true;
		for (int t=0; t<support.size(); t++) {
			int k = support.get(t);
			mode[origin[k]] = sign[k]*Math.abs(x[t]);
			allReversible &= reversible[origin[k]];
		}
		scaleToIntegers(mode);
		if (allReversible && mode[origin[support.get(0)]]<0) {
			for (int j=0; j<mode.length; j++) {
				mode[j] = -mode[j]+0.0;
			}
		}
		return mode;
	}

	/**
	 * Scales the vector to the smallest integers.
	 */
	private static void scaleToIntegers(double[] v) throws NumericalException {
		double min = Double.MAX_VALUE;
		for (double d : v) {
			if (d!=0 && Math.abs(d)<min) {
				min = Math.abs(d);
			}
		}
		for (int m=1; m<=MAX_MULTIPLIER; m++) {
			int c = 0;
			while (c<v.length && Math.abs(v[c]/min*m-Math.rint(v[c]/min*m))<1.0E-6) {
				c++;
			}
			if (c==v.length) {
				for (c=0; c<v.length; c++) {
					v[c] = Math.rint(v[c]/min*m);
				}
				return;
			}
		}
		throw new NumericalException(3);
	}

	/**
	 * The convex basis: a basis of the modes made of reversible reactions only (the lineality
	 * space L of the flux cone), and one mode per face of dimension dim L + 1 (the extreme rays
	 * modulo L). The face of a mode is fixed by its irreversible reactions with zero flux.
	 */
	private double[][] computeConvexBase() {
		int linealityDim = faceDimension(new double[reversible.length]);
		List<double[]> base = new ArrayList<double[]>();
		List<double[]> lineality = new ArrayList<double[]>();
		Set<String> faces = new HashSet<String>();
		for (double[] mode : elementaryModes) {
			int dim = faceDimension(mode);
			if (dim==linealityDim) {
				lineality.add(mode.clone());
				if (eliminate(lineality.toArray(new double[lineality.size()][]), mode.length).length==lineality.size()) {
					base.add(mode);
				} else {
					lineality.remove(lineality.size()-1);
				}
			} else if (dim==linealityDim+1 && faces.add(zeroPattern(mode))) {
				base.add(mode);
			}
		}
		return base.toArray(new double[base.size()][]);
	}

	/**
	 * Returns the dimension of the flux cone's face on which the irreversible reactions that are
	 * zero in the given mode carry no flux.
	 */
	private int faceDimension(double[] mode) {
		List<double[]> rows = new ArrayList<double[]>();
		for (double[] row : internalRows) {
			rows.add(row.clone());
		}
		for (int j=0; j<mode.length; j++) {
			if (!reversible[j] && mode[j]==0) {
				double[] unit = new double[mode.length];
				unit[j] = 1;
				rows.add(unit);
			}
		}
		return mode.length-eliminate(rows.toArray(new double[rows.size()][]), mode.length).length;
	}

	private String zeroPattern(double[] mode) {
		StringBuilder s = new StringBuilder();
		for (int j=0; j<mode.length; j++) {
			s.append(!reversible[j] && mode[j]==0 ? '0' : '1');
		}
		return s.toString();
	}

	/**
	 * Returns the one vector spanning the null space of a.
	 * @throws GaussException if the null space is not one-dimensional
	 */
	private static double[] nullVector(double[][] a, int cols) throws GaussException {
		int[] pivots = eliminate(a, cols);
		if (pivots.length!=cols-1) {
			throw new GaussException();
		}
		int free = cols-1;
		for (int r=0; r<pivots.length; r++) {
			if (pivots[r]!=r) {
				free = r;
				break;
			}
		}
		double[] x = new double[cols];
		x[free] = 1;
		for (int r=0; r<pivots.length; r++) {
			x[pivots[r]] = -a[r][free];
		}
		return x;
	}

	/**
	 * Gaussian elimination with partial pivoting: brings a to reduced row echelon form in place
	 * and returns the pivot column of each row up to the rank.
	 */
	private static int[] eliminate(double[][] a, int cols) {
		int[] pivots = new int[cols];
		int rank = 0;
		for (int c=0; c<cols && rank<a.length; c++) {
			int best = rank;
			for (int r=rank+1; r<a.length; r++) {
				if (Math.abs(a[r][c])>Math.abs(a[best][c])) {
					best = r;
				}
			}
			if (Math.abs(a[best][c])<EPS) {
				continue;
			}
			double[] help = a[best];
			a[best] = a[rank];
			a[rank] = help;
			double p = a[rank][c];
			for (int k=0; k<cols; k++) {
				a[rank][k] /= p;
			}
			for (int r=0; r<a.length; r++) {
				double f = a[r][c];
				if (r!=rank && f!=0) {
					for (int k=0; k<cols; k++) {
						a[r][k] -= f*a[rank][k];
					}
				}
			}
			pivots[rank++] = c;
		}
		return Arrays.copyOf(pivots, rank);
	}
}
