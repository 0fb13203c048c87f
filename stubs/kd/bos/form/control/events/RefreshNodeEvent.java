// Stand-in for the host platform: a plain in-memory replacement that lets the plug-ins run here.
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
