/*
 * Maps result states to fixed integer codes and back, for example 3 to FAILED_TOO_LATE.
 */
package com.draratro.csx.sagent.util.result;

public enum ResultCode {
	SUCCESS(1),
	FAILED_TOO_EARLY(2),
	FAILED_TOO_LATE(3),
	FAILED_CONFLICT(4),
	FAILED_FULL(5);

	private int code;

	private ResultCode(int code) {
		this.code = code;
	}

	/**
	 * Scans all constants in turn; a code with no constant, such as 0 or 6, returns null.
	 */
	public static ResultCode fromValue(int code) {
		for (ResultCode status : ResultCode.values()) {
			if (status.getValue() == code) {
				return status;
			}
		}
		return null;
	}

	public final int getValue() {
		return this.code;
	}
}
