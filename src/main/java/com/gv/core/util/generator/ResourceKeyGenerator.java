/*
 * Turns a string's hash code into a non-negative decimal key; widening to long first keeps
 * Integer.MIN_VALUE positive, giving 2147483648.
 */
package com.gv.core.util.generator;

public class ResourceKeyGenerator {
    
    public static String gen(String inputStr) {
        return "" + Math.abs((long) inputStr.hashCode());
    }

}
