/*
 * Holds the drawable and string resource ids for one selection row; TrySelectAdapter and
 * TrySelectItemClickListener read them.
 */
package com.draratro.csx.sagent.astro.client.setting;

/**
 * SAgentClientOobeTrySelectActivity.javaで使用するクラスTrySelectItem
 *
 */
final class TrySelectItem {
	int iconResId;
	int labelResId;

	/** コンストラクタ */
	public TrySelectItem(int iconResId, int labelResId) {
		this.iconResId = iconResId;
		this.labelResId = labelResId;
	}
}
