package com.quanoren.ema;

/**
 * The integer twin of DoubleVec: rows of dataSize ints stored in chunks of capacityIncrement
 * rows, aligned row for row with the DoubleVec of the same generation. Each row is the bit
 * pattern of the (split) reactions a tableau row is made of; rows do not shrink between
 * generations.
 */
public class IntVec {
	int[][] fieldVec;
	int fieldCount;
	int cPos;
	int size;
	IntVec oldVec;
	int dataSize;
	int capacityIncrement;
	int maxFieldCount=2048;

	public IntVec(int capIncrement, int dataSize, IntVec parent) {
		this.capacityIncrement=capIncrement;
		this.dataSize = dataSize;
		this.oldVec = parent;
		if (parent!=null)
			parent.oldVec = null;
		this.fieldVec = new int[maxFieldCount][];
		fieldCount = 0;
		this.fieldVec[0] = new int[capIncrement*dataSize];
		this.size = 0;
		this.cPos = 0;
	}

	/**
	 * Appends a copy of the given row.
	 */
	public void insert(int[] vec) {
		this.size++;
		if (cPos==capacityIncrement) {
			fieldCount++;
			fieldVec[fieldCount] = new int[capacityIncrement*dataSize];
			cPos=0;
		}
		System.arraycopy(vec, 0, fieldVec[fieldCount], cPos*dataSize, dataSize);
		cPos++;
	}

	/**
	 * Appends a copy of the parent's row (finger, pos).
	 */
	public void directAdd(int finger, int pos) {
		int[] row = new int[dataSize];
		System.arraycopy(oldVec.fieldVec[finger], pos*dataSize, row, 0, dataSize);
		insert(row);
	}

	/**
	 * Returns the bitwise OR of the rows (fingerA, posA) and (fingerB, posB).
	 */
	public int[] union(int fingerA, int posA, int fingerB, int posB) {
		int[] res = new int[dataSize];
		for (int c=0; c<dataSize; c++) {
			res[c] = fieldVec[fingerA][posA*dataSize+c] | fieldVec[fingerB][posB*dataSize+c];
		}
		return res;
	}

	/**
	 * Counts the rows whose bits all lie within the given pattern.
	 */
	public int countSubsetsOf(int[] bits) {
		int count = 0;
		for (int r=0; r<size; r++) {
			int[] actVec = fieldVec[r / capacityIncrement];
			int start = (r % capacityIncrement)*dataSize;
			int c = 0;
			while (c<dataSize && (actVec[start+c] & ~bits[c])==0) {
				c++;
			}
			if (c==dataSize) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Returns a copy of the row with the given flat index.
	 */
	public int[] getRow(int index) {
		int[] row = new int[dataSize];
		System.arraycopy(fieldVec[index / capacityIncrement], (index % capacityIncrement)*dataSize, row, 0, dataSize);
		return row;
	}
}
