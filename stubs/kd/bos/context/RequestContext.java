// Stand-in for the host platform.
package kd.bos.context;

/**
 * 请求上下文：当前登录用户
 */
public class RequestContext {

    private static final RequestContext CONTEXT = new RequestContext();
    private long currUserId;

    public static RequestContext get() {
        return CONTEXT;
    }

    public long getCurrUserId() {
        return currUserId;
    }

    public void setCurrUserId(long currUserId) {
        this.currUserId = currUserId;
    }
}
