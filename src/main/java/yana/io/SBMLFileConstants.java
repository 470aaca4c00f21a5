/*
 * Shared constants for the SBML format: indexes for annotation kinds, the tag strings that wrap
 * notes and graph annotations, and the separator between coordinate values.
 */
package yana.io;

public class SBMLFileConstants  {

	public static final int ANN_DATEOFCREATION = 0;
	public static final int ANN_DOCUMENTATION = 1;
	public static final int ANN_THRESHOLD = 2;
	
	public static final String NOTE_START_TAG = "<notes >";
	public static final String NOTE_END_TAG = "</notes>";
	
	public static final String GRAPH_START_TAG= "<annotation xmlns:yana=\"http://www.yana.example\" >";
	public static final String GRAPH_END_TAG = "</annotation>";
	public static final String COORDINATE_DELIMITER = ";";
}
