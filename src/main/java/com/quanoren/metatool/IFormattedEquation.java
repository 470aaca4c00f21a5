package com.quanoren.metatool;

/**
 * An interface describing a simple {@link IFormattedEquation} object.
 * An {@code IFormattedEquation} has an enzyme (also denoted as reaction)
 * as he name suggests caused by an enzyme that catalases some substrates to some products.
 */
public interface IFormattedEquation {
	
	/**
	 * Returns the name of the corresponding enzyme.
	 * @return the name of the corresponding enzyme
	 */
	public String getEnzymeName();
	
	/**
	 * Returns the name of all substrates as an array.
	 * @return the name of all substrates as an array
	 */
	public String[] getSubstrates();

	/**
	 * Returns the name of all products as an array.
	 * @return the name of all products as an array
	 */
	public String[] getProducts();
	
	/**
	 * Returns the substrate coefficient of the substrate denoted by the parameter.
	 * @param substrateName the name of the substrate
	 * @return the substrate coefficient of the substrate
	 */
	public int getSubstrateCoefficient(String substrateName);
	
	/**
	 * Returns the product coefficient of the product denoted by the parameter.
	 * @param productName the name of the product
	 * @return the product coefficient of the product
	 */
	public int getProductCoefficient(String productName);
}
