package jp.co.selletor.tospeakg2v3.jp.exts;

/**
 * Use-limit keys of a voice: one set for the voice dictionary and one for the prosody dictionary.
 */
public class UseLimitKeyDic
{
    public UseLimitKey voiceDic = new UseLimitKey();
    public UseLimitKey prosDic = new UseLimitKey();
}
