/*
 * String constants "gv" and "app", shared through this interface.
 */
package com.gv.core.util.properties;

public interface PropertiesFile {
    final static String GV = "gv";
    final static String APP = "app";
}
