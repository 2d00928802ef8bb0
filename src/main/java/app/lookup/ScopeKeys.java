/*
 * Holds a static sparse array with a single entry under key 0.
 */
package app.lookup;

import android.util.SparseArray;

public abstract class ScopeKeys {
	public static final SparseArray names = new SparseArray(1); static { names.put(0, "_all"); } }
