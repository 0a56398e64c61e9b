package com.draratro.csx.sagent.recipe.core.dialog;

import com.draratro.csx.sagent.fw.serialize.SAgentSerializable;

/**
 * Output of one dialog turn.
 */
public interface DialogOutput extends SAgentSerializable, Cloneable {
}
