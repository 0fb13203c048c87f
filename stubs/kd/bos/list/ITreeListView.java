// Stand-in for the host platform.
package kd.bos.list;

/**
 * 树形列表视图
 */
public interface ITreeListView {

    TreeModel getTreeModel();
}
