/*
 * List plugin for evaluation grades shown as a tree. On tree initialize and on node refresh it
 * narrows the tree to groups whose number is evatype. It cancels the tblnew toolbar click unless a
 * non-root node is current, showing a tip instead. It also hides the tree toolbar's default new,
 * edit and delete buttons.
 */
package kd.bd.pbd.plugin.list;

import java.util.EventObject;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.control.events.BeforeItemClickEvent;
import kd.bos.form.control.events.RefreshNodeEvent;
import kd.bos.list.IListView;
import kd.bos.list.ITreeListView;
import kd.bos.list.plugin.AbstractTreeListPlugin;
import kd.bos.orm.query.QFilter;

/**
 * 评估等级列表插件类
 */
public class PbdEvaGradeList extends AbstractTreeListPlugin {

    public void beforeItemClick(BeforeItemClickEvent evt) {
        String key = evt.getItemKey();
        switch (key) {
            // The view is cast to a list view; verifycurrentNode returns false for the root or for
            // no selection, which turns into a cancel here.
            case "tblnew": evt.setCancel(!verifycurrentNode((IListView) this.getView()));
                break;
            default:
                break;
        }
    }

    @Override
    public void initializeTree(EventObject e) {
        super.initializeTree(e);
        this.setTreeFilter();
    }

    @Override
    public void refreshNode(RefreshNodeEvent e) {
        super.refreshNode(e);
        this.setTreeFilter();
    }

    /**
     * 设置树形列表过滤条件
     */
    private void setTreeFilter() {
        // The group filter is added only when the tree model has a group property; without one the
        // tree keeps its unfiltered nodes.
        if (this.getTreeModel().getGroupProp() != null) {
            this.getTreeModel().getTreeFilter().add(new QFilter("group.number", "=", "evatype"));
        }
    }

    /**
     * 校验是否可以操作当前节点
     */
    public boolean verifycurrentNode(IListView currView) {
        // 根节点上不可编辑数据，非根节点可以编辑数据
        ITreeListView treeListView = currView.getTreeListView();
        Object rootId = treeListView.getTreeModel().getRoot().getId();
        Object currentId = treeListView.getTreeModel().getCurrentNodeId();
        // A null current id (no node selected) and the root id both fall through to the tip and a
        // false result.
        if (currentId != null && !currentId.equals(rootId)) {
            return true;
        }
        currView.showTipNotification(ResManager.loadKDString("请在左树选择合适的节点，再“新增”或“修改资料”。",
                "PbdEvaGradeList_0", "bd-pbd-formplugin", new Object[0]));
        return false;
    }

    @Override
    public void initTreeToolbar(EventObject e) {
        super.initTreeToolbar(e);
        // 隐藏默认按钮
        getView().setVisible(Boolean.FALSE, new String[]{"btnnew", "btnedit", "btndel"});
    }
}
