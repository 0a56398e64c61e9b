package com.draratro.csx.sagent.mail.service;

import android.os.IInterface;
import android.os.RemoteException;

import com.draratro.csx.sagent.client.aidl.MailContentParcelable;

/**
 * Interface of Mail Service.
 */
public interface IMailService extends IInterface {

    /**
     * Returns the mail contents.
     *
     * @return MailContentParcelable out
     * @throws RemoteException corresponding exception.
     */
    public MailContentParcelable getMailContent() throws RemoteException;

    /**
     * Get preference item of MailService.
     *
     * @param key Key of preference
     * @return Value of key
     * @throws RemoteException corresponding exception.
     */
    public String getMailPrefStringValue(final String key) throws RemoteException;

    /**
     * Marks the mails with the given ids as read.
     *
     * @param ids unique ids of the mails to be marked as already read.
     * @throws RemoteException corresponding exception.
     */
    public void markRead(String[] ids) throws RemoteException;

    /**
     * Set preference item of MailService.
     *
     * @param key Key of preference
     * @param value Value of key
     * @throws RemoteException corresponding exception.
     */
    public void setMailPrefStringValue(final String key, final String value) throws RemoteException;
}
