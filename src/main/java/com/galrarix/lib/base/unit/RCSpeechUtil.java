/*
 * Declares an empty class with no fields or methods.
 */
package com.galrarix.lib.base.unit;

public class RCSpeechUtil {

}
