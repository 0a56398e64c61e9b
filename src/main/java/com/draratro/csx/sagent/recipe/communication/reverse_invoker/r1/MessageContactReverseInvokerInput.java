package com.draratro.csx.sagent.recipe.communication.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;

import java.util.List;

/**
 * Asks the client for contacts: by the user's spoken name, names or number, or from the call
 * history. A non-empty label keeps only the numbers of that label (e.g. "mobile").
 */
public class MessageContactReverseInvokerInput implements Transportable {

    private MessageContactReverseInvokerCommand mCommandType;
    private String mUserName;
    private List<String> mUserNameList;
    private String mPhoneNumber;
    private String mLabel;

    public MessageContactReverseInvokerInput(MessageContactReverseInvokerCommand commandType, String userName,
            List<String> userNameList, String phoneNumber, String label) {
        mCommandType = commandType;
        mUserName = userName;
        mUserNameList = userNameList;
        mPhoneNumber = phoneNumber;
        mLabel = label;
    }

    public MessageContactReverseInvokerCommand getCommandType() {
        return mCommandType;
    }

    public String getUserName() {
        return mUserName;
    }

    public List<String> getUserNameList() {
        return mUserNameList;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getLabel() {
        return mLabel;
    }
}
