package dalrobex.semiomation.matrixeye;

import cern.colt.GenericSorting;
import cern.colt.Sorting;
import cern.colt.Swapper;
import cern.colt.function.IntComparator;
import cern.colt.matrix.DoubleMatrix1D;
import cern.colt.matrix.DoubleMatrix2D;
import cern.colt.matrix.doublealgo.DoubleMatrix1DComparator;

public class MatrixSorting {
	
	/**
	 * All methods are static. The protected constructor keeps instances out but still lets
	 * subclasses be created.
	 */
	protected MatrixSorting() {
	}
	
	/*
	 * Sorts the given index range of the index array with the given comparator.
	 */
	protected static void runSort(int[] indexes, int fromIndex, int toIndex, IntComparator c) {
		Sorting.quickSort(indexes, fromIndex, toIndex, c);
	}

	protected static void runSort(int fromIndex, int toIndex, IntComparator c, Swapper swapper) {
		GenericSorting.quickSort(fromIndex, toIndex, c, swapper);
	}

	/**
	 * Sorts the given matrix according to the given <tt>c</tt> comparator and
	 * the view defined by the given arguments. <br>
	 * <p>
	 * Each row must be a one dimensional matrix, each column must contain data
	 * of one attribute, with equal semantics. <br>
	 * Sorting is done by moving rows of the matrix around.
	 * 
	 * @param matrix
	 *            the matrix to be sorted.
	 * @param c
	 *            the comparator to determine the order of rows.
	 * @param startRow
	 *            the index of the first row of the range to be sorted
	 *            (inclusive).
	 * @param endRow
	 *            the index of the last row of the range to be sorted
	 *            (exclusive).
	 * @return a new sorted view of the given matrix
	 */
	public static DoubleMatrix2D sort(DoubleMatrix2D matrix,
			final DoubleMatrix1DComparator c, int startRow, int endRow) {
		int[] rowIndexes = new int[matrix.rows()];
		for (int i = rowIndexes.length; --i >= 0;)
			rowIndexes[i] = i;

		final DoubleMatrix1D[] views = new DoubleMatrix1D[matrix.rows()];
		for (int i = views.length; --i >= 0;)
			views[i] = matrix.viewRow(i);

		// Maps the row numbers held in the index array to the prepared row views, so the row
		// comparator can order plain indexes.
		IntComparator comp = new IntComparator() {
			public int compare(int index1, int index2) {
				return c.compare(views[index1], views[index2]);
			}
		};

		// Only positions startRow (inclusive) to endRow (exclusive) are reordered, and rows
		// outside that range keep their place. Example: with 5 rows and the range 1 to 4, rows 0
		// and 4 stay where they are.
		runSort(rowIndexes, startRow, endRow, comp);

		// The result is a view that shares storage with the given matrix. Writing to it changes
		// the matrix; only the row order differs.
		return matrix.viewSelection(rowIndexes, null);
	}

	/**
	 * Sorts the given matrix according to the given <tt>c</tt> comparator and
	 * the view defined by the given arguments. <br>
	 * <p>
	 * Each row must be a one dimensional matrix, each column must contain data
	 * of one attribute, with equal semantics. <br>
	 * Sorting is done by moving rows of the matrix around.
	 * 
	 * @param matrix
	 *            the matrix to be sorted.
	 * @param rowIndexes
	 *            the indexes which determine the actual matrix to be sorted
	 *            (optional) The indexes determining the view. Only the indexed
	 *            elements of the view are sorted, if <tt>rowIndexes == null</tt>
	 *            all elements of the view are sorted.
	 * @param c
	 *            the comparator to determine the order of rows.
	 * @param startRow
	 *            the index of the first row of the range to be sorted
	 *            (inclusive).
	 * @param endRow
	 *            the index of the last row of the range to be sorted
	 *            (exclusive).
	 * @return a new sorted view of the given matrix
	 */
	public static DoubleMatrix2D sort(DoubleMatrix2D matrix, int[] rowIndexes,
			final DoubleMatrix1DComparator c, int startRow, int endRow) {
		if (rowIndexes == null) {
			rowIndexes = new int[matrix.rows()];
			for (int i = rowIndexes.length; --i >= 0;)
				rowIndexes[i] = i;
		}

		final DoubleMatrix1D[] views = new DoubleMatrix1D[matrix.rows()];
		for (int i = views.length; --i >= 0;)
			views[i] = matrix.viewRow(i);

		IntComparator comp = new IntComparator() {
			public int compare(int index1, int index2) {
				return c.compare(views[index1], views[index2]);
			}
		};

		// When the caller passes an array, it is sorted in place. Every entry must be below
		// matrix.rows(), since views only covers those rows.
		runSort(rowIndexes, startRow, endRow, comp);

		return matrix.viewSelection(rowIndexes, null);
	}
	
	/**
	 * Sorts the given matrix according to the given <tt>c</tt> comparator and
	 * the view defined by the given arguments. <br>
	 * <p>
	 * Each row must be a one dimensional matrix, each column must contain data
	 * of one attribute, with equal semantics. <br>
	 * Sorting is done by moving rows of the matrix around.
	 * 
	 * @param matrix
	 *            the matrix to be sorted.
	 * @param c
	 *            the comparator to determine the order of rows.
	 * @param startRow
	 *            the index of the first row of the range to be sorted
	 *            (inclusive).
	 * @param endRow
	 *            the index of the last row of the range to be sorted
	 *            (exclusive).
	 * @return a new sorted view of the given matrix
	 */
	public static DoubleMatrix2D sort(DoubleMatrix2D matrix, String[] labels, String[] labelsOut, int[] rowTypes, int[] sortedRowTypes,
			final DoubleMatrix1DComparator c, int startRow, int endRow) {
		int[] rowIndexes = new int[matrix.rows()];
		for (int i = rowIndexes.length; --i >= 0;)
			rowIndexes[i] = i;

		final DoubleMatrix1D[] views = new DoubleMatrix1D[matrix.rows()];
		for (int i = views.length; --i >= 0;)
			views[i] = matrix.viewRow(i);

		IntComparator comp = new IntComparator() {
			public int compare(int index1, int index2) {
				return c.compare(views[index1], views[index2]);
			}
		};

		runSort(rowIndexes, startRow, endRow, comp);
		
		// Applies the same permutation to the row types. If sorting yields [2, 0, 1],
		// sortedRowTypes becomes [rowTypes[2], rowTypes[0], rowTypes[1]]. Both arrays must hold at
		// least matrix.rows() entries.
		if (rowTypes != null) {
			for (int k=0; k<matrix.rows(); k++) {
				sortedRowTypes[k] = rowTypes[rowIndexes[k]];
			}
		}
		
		// Labels follow their rows in the same way. When labels is null, labelsOut is left
		// untouched.
		if (labels != null) {
			for (int k=0; k<matrix.rows(); k++) {
				labelsOut[k] = labels[rowIndexes[k]];
			}
		}
		

		return matrix.viewSelection(rowIndexes, null);
	}

}
