/*
 * Counts the nonzero entries of an int or double line; compareTo orders by that count, so sorting
 * places the sparsest lines first. Equal counts compare as 0.
 */
package com.quanoren.ema;

class lineComparator implements Comparable<lineComparator>{
	int[] line;
	double[] flLine;
	int entryCount;
	public lineComparator(int[] line) {
		this.line=line;
		entryCount = 0; 
		for (int c=0; c<line.length; c++) {
			if (line[c]!=0) {
				entryCount++;
			}	
		}
	}
	public lineComparator(double[] line) {
		this.flLine=line;
		entryCount = 0; 
		for (int c=0; c<line.length; c++) {
			if (line[c]!=0) {
				entryCount++;
			}	
		}
	}
	
	@Override
	public int compareTo(lineComparator o) {
		if (o.entryCount<entryCount) {	
			return 1;
		} else if (o.entryCount==entryCount) {
			return 0;
		} else 	{
			return -1;
		}
	}
	

}
