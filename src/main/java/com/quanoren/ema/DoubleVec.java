/*
 * Stores a growing list of fixed-width double rows in chunks of capacityIncrement rows, building
 * each list from a parent list whose rows have one extra leading column. add merges two parent
 * rows so their leading entries cancel, directAdd copies a parent row without its leading entry,
 * and insert appends a row as given. getNonzeroValues sorts rows by the sign of their first value,
 * and countCombinationCandidates and switchToBest choose which column comes first. Every scan
 * ignores rows marked in skipEntry.
 */
package com.quanoren.ema;

import java.util.Collections;
import java.util.Vector;

public class DoubleVec {
	/**
	 * Chunk k holds capacityIncrement rows of dataSize values each, so at most
	 * maxFieldCount*capacityIncrement rows fit.
	 */
	double[][] fieldVec;
	int fieldCount;
	/**
	 * Next free row in chunk fieldCount; once it equals capacityIncrement, the next append opens a
	 * new chunk.
	 */
	int cPos;
	int size;             //Größe der aktuell verwendeten Liste
	boolean[][] skipEntry;
	DoubleVec oldVec;
	int dataSize;
	double[] zeroVec;
	int capacityIncrement;
	int maxFieldCount=2048;
	int recurCount=0;
	int doubleCount=0;
	
	public DoubleVec(int capIncrement, int dataSize, DoubleVec parent) {
		this.capacityIncrement=capIncrement;
		this.dataSize = dataSize;
		this.oldVec = parent;
		// Only one earlier generation stays referenced.
		if (parent!=null)
			parent.oldVec = null;
		this.fieldVec =new double[maxFieldCount][];
		fieldCount = 0;
		this.fieldVec[0] = new double[capIncrement*dataSize];
		this.size = 0;
		this.cPos = 0;
		this.zeroVec = new double[dataSize];
	}
	
	public void add(int fingerA, int posA, int fingerB, int posB) throws NumericalException  {
		// Parent rows hold dataSize+1 values, and the +1 skips the leading entry, which is read at
		// pos-1; e.g. dataSize 3, posA 2 puts the leading entry at 8 and the copied values at
		// 9..11.
		posA = posA*(dataSize +1)+1;
		posB = posB*(dataSize +1)+1;
		this.size++;
		if (cPos==capacityIncrement) {
			fieldCount++;
			fieldVec[fieldCount] = new double[capacityIncrement*dataSize];
			cPos=0;
		}
		double[] tmpA = oldVec.fieldVec[fingerA];
		double[] tmpB = oldVec.fieldVec[fingerB];
		double[] newVec = fieldVec[fieldCount];
		int nPos = cPos*dataSize;
		// Scaling each row by the other's absolute leading entry cancels the leading entries when
		// their signs differ, e.g. a0=-2, b0=3 gives -2*3+3*2=0; equal signs leave a nonzero sum
		// and throw.
		double fac1 = Math.abs(tmpB[posB-1]);
		double fac2 = Math.abs(tmpA[posA-1]);
		// the leading entries must not have the same sign
		if (tmpA[posA-1]*fac1+tmpB[posB-1]*fac2!=0) {
			throw new NumericalException(1);
		}
		for (int c = 0; c<dataSize; c++) {
			// Slots where both inputs are zero stay at the zero a new chunk starts with.
			if (tmpA[posA]!=0.0 || tmpB[posB]!=0.0) {
				newVec[nPos] = tmpA[posA]*fac1+tmpB[posB]*fac2;
				// Rounding near-zero results to 0 makes later sign tests see them as zero.
				if (Math.abs(newVec[nPos])<1.0E-6) {
					newVec[nPos]=0;
				}
			}
			posA++;
			posB++;
			nPos++;
		}
		cPos++;
	}

	/**
	 * Non-skipped rows go by first value: negatives to vectorNeg and positives to vectorPos as
	 * {chunk,row}, zeros copied into dVec and iVec, whose parent must be this list. Returns the
	 * last filled indices, e.g. {1,-1} for two positives and no negatives. The constructor does
	 * not allocate skipEntry, so it must be assigned first.
	 */
	public int[] getNonzeroValues(int[][] vectorPos, int[][] vectorNeg, DoubleVec dVec, IntVec iVec) {
		double compVal = 0;
		int pCount = -1;
		int nCount = -1;
		int maxPos = capacityIncrement;
		double[] actVec;
		for (int actFinger = 0; actFinger <=fieldCount; actFinger++) {
			actVec = fieldVec[actFinger];
			if (actFinger==fieldCount) {
				maxPos = cPos;
			}
			for (int actPos = 0; actPos < maxPos; actPos++) {
				if (!skipEntry[actFinger][actPos]) {
					compVal = actVec[actPos*dataSize];
					if (compVal<0) {
						nCount++;
						vectorNeg[nCount][0] = actFinger;
						vectorNeg[nCount][1] = actPos;
					}
					if (compVal==0) {
						dVec.directAdd(actFinger, actPos);
						iVec.directAdd(actFinger, actPos);
					}
					if (compVal>0) {
						pCount++;
						vectorPos[pCount][0] = actFinger;
						vectorPos[pCount][1] = actPos;
					}
				}
	       }
		}
		int[] res = {pCount, nCount};
		return res;
	}
	
	/**
	 * For each column, multiplies the number of entries above 1e-6 by those below -1e-6: the row
	 * pairs eliminating that column would combine.
	 */
	public int[] countCombinationCandidates() {
		int[] cpCount = new int[dataSize];
		int[] cnCount = new int[dataSize];
		int maxPos = capacityIncrement;
		double[] actVec;
		for (int actFinger = 0; actFinger <=fieldCount; actFinger++) {
			actVec = fieldVec[actFinger];
			if (actFinger==fieldCount) {
				maxPos = cPos;
			}
			for (int actPos = 0; actPos < maxPos; actPos++) {
				if (!skipEntry[actFinger][actPos]) {
					
					for (int c=0; c<dataSize; c++) {
						if (fieldVec[actFinger][actPos*dataSize+c]>1.0E-6) {
							cpCount[c]++;
						} if (fieldVec[actFinger][actPos*dataSize+c]<-1.0E-6) {
							cnCount[c]++;
						}
					}
				}
	       }
		}
		int[] combCount = new int[dataSize];
		for (int c=0; c<dataSize; c++) {
			combCount[c]=cpCount[c]*cnCount[c];
		}
		return combCount;
	}
	
	/**
	 * Column 0's pair count minus the smallest, e.g. {6,2,4} gives 4; 0 means column 0 is already
	 * best.
	 */
	public int getDifToBestCombination() {
		Vector<Integer> cVec = new Vector<Integer>(); 
		int[] combCount = countCombinationCandidates();
		int next = combCount[0];
		for (int c=0; c<dataSize; c++) {
			cVec.add(combCount[c]);
		}
		Collections.sort(cVec);
		return next-cVec.get(0);
	}
	
	public void switchToBest() {
		int fill = 0;
		int[] combCount = countCombinationCandidates();
		int next = 0;
		// Takes the first column with the fewest pairs and swaps it into column 0 of each
		// non-skipped row.
		for (int c=0; c<dataSize; c++) {
			if (combCount[c]<combCount[next]) {
				next=c;
			}
		}
		int maxPos = capacityIncrement;
		double[] actVec;
		double help = 0.0;
		for (int actFinger = 0; actFinger <=fieldCount; actFinger++) {
			actVec = fieldVec[actFinger];
			if (actFinger==fieldCount) {
				maxPos = cPos;
			}
			for (int actPos = 0; actPos < maxPos; actPos++) {
				if (!skipEntry[actFinger][actPos]) {
					help = actVec[actPos*dataSize+fill];
					actVec[actPos*dataSize+fill] = actVec[actPos*dataSize+next];
					actVec[actPos*dataSize+next] = help;
							
				}
	       }
		}
	}
	
	public void skipRow(int pos) {
		// E.g. capacityIncrement 100, pos 250 gives chunk 2, row 50.
		int fi = pos / capacityIncrement;
		pos = pos % capacityIncrement;
		skipEntry[fi][pos]=true;		
	}	
	
	public void directAdd(int finger, int pos) {
		this.size++;
		pos = pos*(dataSize +1)+1;
		if (cPos==capacityIncrement) {
			fieldCount++;
			fieldVec[fieldCount] = new double[capacityIncrement*dataSize];
			cPos=0;
		}
		System.arraycopy(oldVec.fieldVec[finger], pos, fieldVec[fieldCount], cPos*dataSize, dataSize);						
		cPos++;
	}
	
	/**
	 * Zeroes values below 1e-6 in magnitude in non-skipped rows.
	 */
	public void flat() {
		int maxPos = capacityIncrement;
		double[] actVec;
		for (int actFinger = 0; actFinger <=fieldCount; actFinger++) {
			actVec = fieldVec[actFinger];
			if (actFinger==fieldCount) {
				maxPos = cPos;
			}
			for (int actPos = 0; actPos < maxPos; actPos++) {
				if (!skipEntry[actFinger][actPos]) {
					for (int c=0; c<dataSize; c++) {
						if (Math.abs(actVec[actPos*dataSize+c])<1.0E-6) {
							actVec[actPos*dataSize+c]=0.0D;
						} 
					}
				}
			}
		}
	}
	
	public void insert(double[] vec) {	
		this.size++;
		if (cPos==capacityIncrement) {
			fieldCount++;
			fieldVec[fieldCount] = new double[capacityIncrement*dataSize];
			cPos=0;
		}					
		System.arraycopy(vec,0, fieldVec[fieldCount], cPos*dataSize, dataSize);						
		cPos++;
	}

}
