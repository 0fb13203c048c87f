// Stand-in for the host platform.
package kd.bos.list.plugin;

import java.util.EventObject;

import kd.bos.form.control.events.RefreshNodeEvent;
import kd.bos.list.TreeModel;

/**
 * 树形列表插件基类：宿主调用的空事件
 */
public abstract class AbstractTreeListPlugin extends AbstractListPlugin {

    public TreeModel getTreeModel() {
        return getView().getTreeListView().getTreeModel();
    }

    public void initializeTree(EventObject e) {
    }

    public void initTreeToolbar(EventObject e) {
    }

    public void refreshNode(RefreshNodeEvent e) {
    }

    public void setCustomerParam() {
    }
}
