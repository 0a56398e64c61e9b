/*
 * Empty Transportable settings type for the communication recipe; it carries no fields.
 */
package com.draratro.csx.sagent.recipe.communication.api.a1;

import com.draratro.csx.sagent.common.util.common.Transportable;

public class CommunicationRecipeSettings implements Transportable {
}
