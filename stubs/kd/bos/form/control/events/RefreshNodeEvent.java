// Stand-in for the host platform.
package kd.bos.form.control.events;

import java.util.EventObject;

/**
 * 树节点刷新事件
 */
public class RefreshNodeEvent extends EventObject {

    public RefreshNodeEvent(Object source) {
        super(source);
    }
}
