package com.draratro.csx.sagent.common.util.common;

/**
 * Empty abstract base class.
 * 
 * This class is not to be instantiated.
 */
public abstract class CommonBase {

}
