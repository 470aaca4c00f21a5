/*
 * Checked exception type with no message or extra data.
 */
package com.quanoren.ema;

class GaussException extends Exception {
}
