/*
 * Exposes one shared, mutable static hash map that starts empty.
 */
package app.lookup;

import java.util.HashMap;

public abstract class StringIndex { public static final HashMap index = new HashMap(0); }
