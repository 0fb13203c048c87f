// Stand-in for the host platform.
package kd.bos.list;

import java.util.ArrayList;
import java.util.List;

import kd.bos.orm.query.QFilter;

/**
 * 列表左树：根节点、当前节点、分组属性与树过滤条件
 */
public class TreeModel {

    private final TreeNode root;
    private final List<QFilter> treeFilter = new ArrayList<>();
    private Object currentNodeId;
    private String groupProp;

    public TreeModel(Object rootId) {
        this.root = new TreeNode(rootId);
    }

    public TreeNode getRoot() {
        return root;
    }

    public Object getCurrentNodeId() {
        return currentNodeId;
    }

    public void setCurrentNodeId(Object currentNodeId) {
        this.currentNodeId = currentNodeId;
    }

    public String getGroupProp() {
        return groupProp;
    }

    public void setGroupProp(String groupProp) {
        this.groupProp = groupProp;
    }

    public List<QFilter> getTreeFilter() {
        return treeFilter;
    }

    /**
     * 树节点
     */
    public static class TreeNode {

        private final Object id;

        TreeNode(Object id) {
            this.id = id;
        }

        public Object getId() {
            return id;
        }
    }
}
