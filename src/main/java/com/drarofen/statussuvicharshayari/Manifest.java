/*
 * Exposes a single custom permission name as a string constant for other code.
 */
package com.drarofen.statussuvicharshayari;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.drarofen.statussuvicharshayari.permission.C2D_MESSAGE";
	}
}
