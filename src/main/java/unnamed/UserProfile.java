package unnamed;

/**
 * A signed-in user's profile as the WeChat sign-in returns it (WeixinAuthHelper fills it in
 * the order of the platform's fields); NetRequestSender2 uploads it.
 */
public class UserProfile {
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
    public String j;
    public String k;
}
