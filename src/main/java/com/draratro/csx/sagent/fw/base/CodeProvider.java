package com.draratro.csx.sagent.fw.base;

/**
 * Gives an error code.
 */
public interface CodeProvider {
    String getCode();
}
