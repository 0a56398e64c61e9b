package com.draratro.csx.sagent.recipe.communication.presentation.p1;

import com.draratro.csx.sagent.recipe.common.api.contact.ContactItem;
import com.draratro.csx.sagent.recipe.common.uidoc.UiDoc;

import java.util.List;

/**
 * UI document of the communication recipe: the contacts to call or to read from.
 */
public interface CommunicationUiDoc extends UiDoc {

    List<ContactItem> getContactItems();
}
