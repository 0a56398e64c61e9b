package jp.co.selletor.tospeakg2v3.jp.exts;

/**
 * The eight use-limit key strings sent with the licence data, in the service's order. All start
 * empty.
 */
public class UseLimitKey
{
    public String keyApp = "";
    public String keyDateBegin = "";
    public String keyDateEnd = "";
    public String keyDate = "";
    public String keyUser = "";
    public String keyDevice = "";
    public String keyModel = "";
    public String keyManufacturer = "";
}
