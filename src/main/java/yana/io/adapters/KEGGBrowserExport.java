/*
 * Declares no members of its own; it only extends dataExport.
 */
package yana.io.adapters;

import keggextractor.algorithm.dataExport;

public interface KEGGBrowserExport extends dataExport {

}
