package jp.co.selletor.tospeakg2v3.jp.exts;

/**
 * Use-limit flags of a voice: voice dictionary and prosody dictionary.
 */
public class UseLimitInfoDic
{
    public int status = -1;
    public UseLimitInfo voiceDic = new UseLimitInfo();
    public UseLimitInfo prosDic = new UseLimitInfo();
}
