/*
 * A key with a single constant, whose getName returns "DEFAULT".
 */
package com.draratro.csx.sagent.recipe.service;

public enum ExtraResourceKeyDefault implements ExtraResourceKeyForClient {
	DEFAULT;

	@Override
	public final String getName() {
		return name();
	}

};
