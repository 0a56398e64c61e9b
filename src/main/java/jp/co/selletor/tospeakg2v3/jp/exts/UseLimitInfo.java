package jp.co.selletor.tospeakg2v3.jp.exts;

/**
 * Use-limit flags reported by the service. status is 0 once the service answered, else -1.
 */
public class UseLimitInfo
{
    public int status = -1;
    public boolean flgApp;
    public boolean flgDate;
    public boolean flgUser;
    public boolean flgDevice;
    public boolean flgModel;
    public boolean flgManufacturer;
    public String selfinfo;
}
